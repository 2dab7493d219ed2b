/*
 * Forwards each search query string unchanged to the view model's updateSearchQuery.
 */
package com.example

import com.example.ui.MainViewModel

internal class SearchQueryHandler(
    private val viewModel: MainViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.updateSearchQuery(query)
    }
}
