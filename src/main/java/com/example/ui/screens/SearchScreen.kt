/*
 * Shows the search screen as one lazy list: the query field, then either a no-results line or one
 * card per result, then a trailing spacer. The caller owns both the query and the result list.
 * Every keystroke and the clear button report back through onQueryChange, so the caller must pass
 * a new query and new results for the screen to change. Tapping a card, or its open button, hands
 * that entry's pdfPage to onOpenReader.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.example.data.model.AppLanguage
import com.example.data.model.PoemEntry
import com.example.ui.components.CategoryBadge
import com.example.ui.components.PageBadge
import com.example.ui.components.RiyazGoldCard
import com.example.ui.components.RiyazListScreen
import com.example.ui.theme.LocalRiyazColors

/** A query field; results (from the view model) are shown only for a non-blank query. */
@Composable
fun SearchScreen(
    query: String,
    results: List<PoemEntry>,
    language: AppLanguage,
    onQueryChange: (String) -> Unit,
    onOpenReader: (Int) -> Unit,
    onBack: () -> Unit
) {
    val colors = LocalRiyazColors.current
    // isBlank also covers whitespace, so a query of "   " hides any results the caller passes and
    // lists nothing.
    val shown = if (query.isBlank()) emptyList() else results
    // The Urdu and English titles are both handed to RiyazListScreen; language decides which of
    // them it shows.
    RiyazListScreen("تلاش", "Search", language, onBack) {
        item {
            // The field is the list's first item, so it scrolls away together with the results.
            OutlinedTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth().testTag("search_field"),
                placeholder = searchHint,
                trailingIcon = if (query.isEmpty()) null else {
                    { IconButton({ onQueryChange("") }, Modifier.testTag("search_clear"), content = searchClearIcon) }
                },
                singleLine = true
            )
        }
        // Both conditions are needed. A blank query also leaves shown empty, but it must show
        // neither results nor this message.
        if (query.isNotBlank() && shown.isEmpty()) {
            item { Text("کوئی نتیجہ نہیں ملا", color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        // Keys are entry ids, so ids within one result list must be unique; a lazy list rejects
        // duplicate keys.
        items(shown, key = { it.id }) { entry ->
            RiyazGoldCard(
                modifier = Modifier.fillMaxWidth().testTag("search_result_${entry.id}"),
                onClick = { onOpenReader(entry.pdfPage) }
            ) {
                // One row holds the text column and the open button, with both centred vertically.
                Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the column all the width the open button leaves over, so
                    // long titles wrap instead of pushing the button off the row.
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The page badge comes before the category badge on each card.
                            PageBadge(pageNumber = entry.pdfPage)
                            // The category is always shown by its Urdu title, whatever language is
                            // chosen.
                            CategoryBadge(category = entry.category.titleUrdu, isUrdu = true)
                        }
                        // EntryTexts draws the entry's text lines with the current theme colors.
                        EntryTexts(entry, colors)
                    }
                    // Does the same thing as tapping the card: it opens the reader at the entry's
                    // page.
                    TextButton({ onOpenReader(entry.pdfPage) }, content = searchOpenButton)
                }
            }
        }
        // A spacer item after the last result.
        item(content = searchSpacer)
    }
}
