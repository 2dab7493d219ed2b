/*
 * Function object that hands the chosen theme mode to the view model's setThemeMode.
 */
package com.example

import com.example.data.model.AppThemeMode
import com.example.ui.MainViewModel

internal class ThemeModeSetter(
    private val viewModel: MainViewModel
) : (AppThemeMode) -> Unit {
    override fun invoke(mode: AppThemeMode) {
        viewModel.setThemeMode(mode)
    }
}
