/*
 * Lists recently read pages, newest first, below a button that opens the last read page. Each card
 * opens the reader at its page. It shows the page and category badges, the title in nastaliq, and
 * when the page was read, formatted by formatTimestamp. When the list is empty, a message card
 * follows the button, which stays visible. What the button opens is left to onOpenLastRead.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.data.model.AppLanguage
import com.example.data.model.RecentReadItem
import com.example.ui.components.CategoryBadge
import com.example.ui.components.PageBadge
import com.example.ui.components.RiyazGoldCard
import com.example.ui.components.RiyazListScreen
import com.example.ui.theme.LocalRiyazColors
import com.example.ui.theme.nastaliqFontFamily

/** Recent reads, newest first, each opening its page; a button opens the last read page. */
@Composable
fun RecentlyReadScreen(
    recentPages: List<RecentReadItem>,
    language: AppLanguage,
    onBack: () -> Unit,
    onOpenReader: (Int) -> Unit,
    onOpenLastRead: () -> Unit
) {
    val colors = LocalRiyazColors.current
    // sortedByDescending is stable, so reads with equal timestamps keep the order in which they
    // were given.
    val sorted = recentPages.sortedByDescending { it.timestampMillis }
    // Titles are given in both Urdu and English, and language decides how they appear, along with
    // the back action.
    RiyazListScreen("حالیہ مطالعہ", "Recently Read", language, onBack) {
        item {
            // This button is always shown, even with no recent reads. It carries no page of its
            // own and only calls onOpenLastRead.
            Button(
                onClick = onOpenLastRead,
                modifier = Modifier.fillMaxWidth().testTag("recents_open_last"),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.goldAccent,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) { Text("آخری پڑھا گیا صفحہ کھولیں") }
        }
        // The empty card appears after the button and before the list, which then has no items.
        if (sorted.isEmpty()) {
            item { EmptyStateCard("ابھی کوئی صفحہ نہیں پڑھا گیا۔", "recents_empty") }
        }
        // Items have no key, so they are tracked by position. Reordering on a new read moves state
        // by index rather than by page, unlike the page-keyed bookmarks list.
        items(sorted) { recent ->
            RiyazGoldCard(
                modifier = Modifier.fillMaxWidth().testTag("recent_item_${recent.pageNumber}"),
                onClick = { onOpenReader(recent.pageNumber) }
            ) {
                Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The page badge and category badge sit side by side on one row.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        PageBadge(pageNumber = recent.pageNumber)
                        // The category comes from the stored item's Urdu name, not from a
                        // BookCategory, so it is always shown as Urdu.
                        CategoryBadge(category = recent.categoryUrdu, isUrdu = true)
                    }
                    // The title is capped at two lines and ends with an ellipsis if it is longer.
                    Text(
                        recent.titleUrdu,
                        style = MaterialTheme.typography.titleMedium.copy(fontFamily = nastaliqFontFamily),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The timestamp uses the pattern "d MMM yyyy, h:mm a" in the device's default
                    // locale. Month names and the AM/PM marker follow that locale.
                    Text(
                        formatTimestamp(recent.timestampMillis),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
        // A trailing item drawn by recentlyReadSpacer closes the list.
        item(content = recentlyReadSpacer)
    }
}
