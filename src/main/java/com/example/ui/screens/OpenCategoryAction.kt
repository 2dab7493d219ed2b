/*
 * A no-argument click action that calls the callback with the category captured at construction.
 */
package com.example.ui.screens

import com.example.data.model.BookCategory

internal class OpenCategoryAction(
    private val onOpenCategoryContents: (BookCategory) -> Unit,
    private val category: BookCategory
) : () -> Unit {

    override fun invoke() {
        onOpenCategoryContents(category)
    }
}
