/*
 * Function object that opens the reader at a given PDF page through openReader.
 */
package com.example

import androidx.navigation.NavHostController

internal class ReaderOpener(
    private val navController: NavHostController
) : (Int) -> Unit {
    override fun invoke(targetPdfPage: Int) {
        openReader(navController, targetPdfPage)
    }
}
