/*
 * Turns a route string into a call to navigateTopLevel, handing over the held view model and
 * navigation controller.
 */
package com.example

import androidx.navigation.NavHostController
import com.example.ui.MainViewModel

internal class NavigateTopLevelHandler(
    private val viewModel: MainViewModel,
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(route: String) {
        navigateTopLevel(viewModel, navController, route)
    }
}
