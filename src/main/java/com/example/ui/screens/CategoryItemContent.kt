/*
 * Draws one category row of a lazy list. It takes the category and icon at the given index, counts
 * that category's catalog entries, and shows them in a gold card. Clicks on the card and on the
 * actions inside it go back through the supplied callbacks.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import com.example.data.catalog.BookCatalog
import com.example.data.model.BookCategory
import com.example.ui.components.RiyazGoldCard
import com.example.ui.theme.RiyazExtendedColors

// One category row; call invoke(this, index) from a lazy list item.
class CategoryItemContent(
    private val items: List<Pair<BookCategory, ImageVector>>,
    private val onOpenCategoryContents: (BookCategory) -> Unit,
    private val riyazColors: RiyazExtendedColors,
    private val isBilingual: Boolean,
    private val onOpenReader: (Int) -> Unit
) {

    @Composable
    fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val (category, icon) = items[index]
        val itemCount = BookCatalog.entriesForCategory(category).size
        RiyazGoldCard(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("category_row_${category.id}"),
            onClick = remember(onOpenCategoryContents, category) {
                // The remember is keyed on the callback and the category, so recomposition reuses
                // one click action until either of them changes.
                OpenCategoryAction(onOpenCategoryContents, category)
            },
            content = { CategoryCardContent(category, itemCount, riyazColors, icon, isBilingual, onOpenReader, onOpenCategoryContents) }
        )
    }
}
