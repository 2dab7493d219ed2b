/*
 * Shows the entries it is handed, under a row of filter chips with one chip per BookCategory
 * constant, plus a search button. Tapping a chip only reports that category through
 * onCategorySelected. The caller must supply the matching entries, because this screen does no
 * filtering itself. Each card opens the reader at the entry's pdfPage, and the same number appears
 * in its page badge.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.example.data.model.AppLanguage
import com.example.data.model.BookCategory
import com.example.data.model.PoemEntry
import com.example.ui.components.PageBadge
import com.example.ui.components.RiyazGoldCard
import com.example.ui.components.RiyazListScreen
import com.example.ui.theme.LocalRiyazColors
import com.example.ui.theme.RiyazExtendedColors
import com.example.ui.theme.nastaliqFontFamily

/** Entries of the selected category; a back arrow only when onBack is given. */
@Composable
fun ContentsScreen(
    selectedCategory: BookCategory,
    entries: List<PoemEntry>,
    language: AppLanguage,
    onCategorySelected: (BookCategory) -> Unit,
    onOpenReader: (Int) -> Unit,
    onOpenSearch: () -> Unit,
    onBack: (() -> Unit)? = null
) {
    val colors = LocalRiyazColors.current
    RiyazListScreen("فہرستِ کلام", "Contents", language, onBack) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight lets the chips take all the width the search button leaves, and they
                // scroll sideways when they do not fit.
                LazyRow(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip is drawn for every enum constant, ALL included, in declaration
                    // order. A chip shows as selected only when it equals selectedCategory.
                    items(BookCategory.entries) { category ->
                        FilterChip(
                            selected = category == selectedCategory,
                            onClick = { onCategorySelected(category) },
                            label = { Text(category.titleUrdu) },
                            modifier = Modifier.testTag("contents_filter_${category.id}")
                        )
                    }
                }
                // The search button only calls onOpenSearch. The search itself happens wherever
                // the caller leads.
                IconButton(onClick = onOpenSearch, Modifier.testTag("contents_search_button"), content = contentsSearchIcon)
            }
        }
        // Cards are keyed by entry id, so the ids in the list must be unique, because lazy lists
        // reject duplicate keys. BookCatalog builds them as "<category id>_<page>", or as the bare
        // category id for the two single entries.
        items(entries, key = { it.id }) { entry ->
            RiyazGoldCard(
                modifier = Modifier.fillMaxWidth().testTag("contents_entry_${entry.id}"),
                onClick = { onOpenReader(entry.pdfPage) }
            ) {
                Row(
                    Modifier.padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is the entry's own label, not its position in this list. In BookCatalog
                    // it counts from 1 within each page range, so filtering to NOHA still starts
                    // at "1".
                    Text(entry.numberLabel, color = colors.goldAccent, style = MaterialTheme.typography.titleMedium)
                    // The weight gives the texts all the width left between the number and the
                    // page column.
                    Column(Modifier.weight(1f)) {
                        EntryTexts(entry, colors)
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The badge and the tap target both use pdfPage, so the number shown is
                        // the page that opens.
                        PageBadge(pageNumber = entry.pdfPage)
                        // OpenPageLabel is built for the given colours and invoked inside this
                        // Row's scope.
                        Row { OpenPageLabel(colors).invoke(this) }
                    }
                }
            }
        }
        item(content = contentsSpacer)
    }
}

/** An entry's title, poet and, where it has one, its note. */
@Composable
internal fun EntryTexts(entry: PoemEntry, colors: RiyazExtendedColors) {
    // Only the title uses the nastaliq font; the poet and the note use the theme's plain styles.
    Text(entry.titleUrdu, style = MaterialTheme.typography.titleMedium.copy(fontFamily = nastaliqFontFamily))
    Text(entry.poetUrdu, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    // The note line appears only when noteUrdu is not null. In BookCatalog only the MANQABAT and
    // MASNAVI entries pass one, namely their category's page range label.
    entry.noteUrdu?.let { Text(it, color = colors.crimsonAccent, style = MaterialTheme.typography.labelSmall) }
}
