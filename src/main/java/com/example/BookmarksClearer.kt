/*
 * Wraps the view model's bookmark-clearing call as a no-argument function object.
 */
package com.example

import com.example.ui.MainViewModel

internal class BookmarksClearer(
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearAllBookmarks()
    }
}
