/*
 * Draws the inside of a bookmark card as one padded row: a text column that fills the leftover
 * width, and a remove button at the end. The column stacks the page badge with the category, then
 * the title in the nastaliq font, then the creation time when one is set. It keeps no state and
 * reports a removal only as the page number. As a ColumnScope extension, it must be called from a
 * Column-scoped container such as the card.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.example.data.model.BookmarkItem
import com.example.ui.components.PageBadge
import com.example.ui.theme.RiyazExtendedColors
import com.example.ui.theme.nastaliqFontFamily

@Composable
internal fun ColumnScope.BookmarkCardContent(
    bookmark: BookmarkItem,
    riyazColors: RiyazExtendedColors,
    onRemoveBookmark: (Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Weight 1f gives this column all the width left after the button is measured, so a long
        // title wraps or ellipsizes instead of pushing the button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                PageBadge(pageNumber = bookmark.pageNumber)
                Text(
                    text = bookmark.categoryUrdu,
                    style = MaterialTheme.typography.labelMedium,
                    color = riyazColors.goldAccent,
                )
            }
            // Capped at two lines with an ellipsis, so a long title cannot grow the card's height
            // without limit.
            Text(
                text = bookmark.titleUrdu,
                style = MaterialTheme.typography.titleMedium.copy(fontFamily = nastaliqFontFamily),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Only shown when the bookmark carries a creation time
            if (bookmark.timestampMillis > 0L) {
                Text(
                    text = formatTimestamp(bookmark.timestampMillis),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // The click passes the page number, not the item, and the test tag uses that same number,
        // so tests can target one row's button.
        IconButton(
            onClick = { onRemoveBookmark(bookmark.pageNumber) },
            modifier = Modifier
                .minimumInteractiveComponentSize()
                .testTag("remove_bookmark_${bookmark.pageNumber}"),
        ) {
            RemoveBookmarkIcon(riyazColors = riyazColors)
        }
    }
}
