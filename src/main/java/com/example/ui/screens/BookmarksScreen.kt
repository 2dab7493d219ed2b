package com.example.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.example.data.model.AppLanguage
import com.example.data.model.BookmarkItem
import com.example.ui.components.RiyazGoldCard
import com.example.ui.components.RiyazListScreen
import com.example.ui.theme.LocalRiyazColors

/** The given bookmarks, newest first; each opens its page and can be removed (by page). */
@Composable
fun BookmarksScreen(
    bookmarks: List<BookmarkItem>,
    language: AppLanguage,
    onOpenReader: (Int) -> Unit,
    onRemoveBookmark: (Int) -> Unit,
    onBack: () -> Unit
) {
    val colors = LocalRiyazColors.current
    val sorted = bookmarks.sortedByDescending { it.timestampMillis }
    RiyazListScreen("محفوظ صفحات", "Bookmarks", language, onBack) {
        if (sorted.isEmpty()) {
            item { EmptyStateCard("ابھی کوئی صفحہ محفوظ نہیں کیا گیا۔ پڑھتے ہوئے بک مارک کا نشان دبائیں۔", "bookmarks_empty") }
        }
        // Keyed by page: a book holds at most one bookmark per page.
        items(
            count = sorted.size,
            key = BookmarkItemKey({ it.pageNumber }, sorted),
            contentType = BookmarkContentType(BookmarkNoContentType, sorted)
        ) { index ->
            BookmarkListItem(sorted, index, { onOpenReader(it.pageNumber) }, onRemoveBookmark, colors)
        }
        item(content = bookmarksSpacer)
    }
}

/** A plain card with one line of muted text, for empty lists. */
@Composable
internal fun EmptyStateCard(text: String, tag: String) {
    RiyazGoldCard(Modifier.fillMaxWidth().testTag(tag)) {
        Text(
            text,
            Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
