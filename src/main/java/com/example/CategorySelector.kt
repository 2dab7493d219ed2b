/*
 * Function object that forwards a chosen category straight to the view model's selectCategory,
 * without navigating.
 */
package com.example

import com.example.data.model.BookCategory
import com.example.ui.MainViewModel

internal class CategorySelector(
    private val viewModel: MainViewModel
) : (BookCategory) -> Unit {
    override fun invoke(category: BookCategory) {
        viewModel.selectCategory(category)
    }
}
