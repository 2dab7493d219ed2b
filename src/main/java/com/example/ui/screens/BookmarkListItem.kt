/*
 * Renders one lazy-list row: it looks up the bookmark by index and wraps its BookmarkCardContent
 * in a gold card whose click opens the reader, passing the removal callback through unchanged.
 */
package com.example.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.testTag

import com.example.data.model.BookmarkItem
import com.example.ui.components.RiyazGoldCard
import com.example.ui.theme.RiyazExtendedColors

@Composable
internal fun LazyItemScope.BookmarkListItem(
    items: List<BookmarkItem>,
    index: Int,
    onOpenReader: (BookmarkItem) -> Unit,
    onRemoveBookmark: (Int) -> Unit,
    riyazColors: RiyazExtendedColors,
) {
    // The index must come from this same list, because the lookup throws when the index is out of
    // range.
    val bookmark = items[index]
    RiyazGoldCard(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("bookmark_item_${bookmark.pageNumber}"),
        onClick = { onOpenReader(bookmark) },
    ) {
        BookmarkCardContent(
            bookmark = bookmark,
            riyazColors = riyazColors,
            onRemoveBookmark = onRemoveBookmark,
        )
    }
}
