/*
 * Exposes the view model's setFontScale as a function object taking the chosen scale.
 */
package com.example

import com.example.data.model.AppFontScale
import com.example.ui.MainViewModel

internal class FontScaleSetter(
    private val viewModel: MainViewModel
) : (AppFontScale) -> Unit {
    override fun invoke(scale: AppFontScale) {
        viewModel.setFontScale(scale)
    }
}
