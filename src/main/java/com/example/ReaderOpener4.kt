package com.example

import androidx.navigation.NavHostController

internal class ReaderOpener4(
    private val navController: NavHostController
) : (Int) -> Unit {
    /**
     * Passes the index to openReader unchanged, with no range check here.
     */
    override fun invoke(index: Int) {
        openReader(navController, index)
    }
}
