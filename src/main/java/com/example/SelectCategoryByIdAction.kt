/*
 * Suspending action that resolves the stored id to a category and selects it on the view model.
 */
package com.example

import com.example.data.model.BookCategory
import com.example.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope

internal class SelectCategoryByIdAction(
    private val viewModel: MainViewModel,
    private val catId: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Takes the first entry, in declaration order, whose id equals catId.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Unknown ids fall back to the "all" category
        val category = BookCategory.entries.find { it.id == catId } ?: BookCategory.ALL
        viewModel.selectCategory(category)
    }
}
