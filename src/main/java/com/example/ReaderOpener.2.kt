package com.example

import androidx.navigation.NavHostController

/**
 * Adapts openReader to an (Int) -> Unit so callers pass only the target page.
 */
private class ReaderOpener(private val navController: NavHostController) : (Int) -> Unit {
    override fun invoke(targetPdfPage: Int) {
        openReader(navController, targetPdfPage)
    }
}
