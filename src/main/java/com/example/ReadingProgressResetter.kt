/*
 * No-argument function object that asks the view model to reset reading progress.
 */
package com.example

import com.example.ui.MainViewModel

internal class ReadingProgressResetter(
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetReadingProgress()
    }
}
