/*
 * Function object that passes the chosen app language on to the view model's setAppLanguage.
 */
package com.example

import com.example.data.model.AppLanguage
import com.example.ui.MainViewModel

internal class LanguageSetter(
    private val viewModel: MainViewModel
) : (AppLanguage) -> Unit {
    override fun invoke(language: AppLanguage) {
        viewModel.setAppLanguage(language)
    }
}
