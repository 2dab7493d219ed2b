/*
 * Shows a fixed list of five categories, each with its own icon, under a full-width gold button
 * that opens the whole contents. Tapping the button sends BookCategory.ALL to onOpenCategory. Each
 * card row is built once by CategoryItemContent and then invoked for every lazy item. That helper
 * receives the category callback, the reader callback, the colours and whether the language is
 * bilingual.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.FormatListNumbered
import androidx.compose.material.icons.filled.LibraryBooks
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.example.data.model.AppLanguage
import com.example.data.model.BookCategory
import com.example.ui.components.RiyazListScreen
import com.example.ui.theme.LocalRiyazColors

/** One card per category (ALL is reached through the button above them). */
@Composable
fun CategoriesScreen(
    language: AppLanguage,
    onBack: () -> Unit,
    onOpenCategory: (BookCategory) -> Unit,
    onOpenReader: (Int) -> Unit
) {
    val colors = LocalRiyazColors.current
    // The order of this list is the order of the cards on screen. ALL is left out here because the
    // button above opens it.
    val cats = listOf(
        BookCategory.MARSIYA to Icons.Filled.AutoStories,
        BookCategory.NOHA to Icons.Filled.LibraryBooks,
        BookCategory.MANQABAT to Icons.Filled.Star,
        BookCategory.MASNAVI to Icons.AutoMirrored.Filled.MenuBook,
        BookCategory.INDEX to Icons.Filled.FormatListNumbered
    )
    // The helper gets only a Boolean for the language, which is true for BILINGUAL and false for
    // any other language.
    val row = CategoryItemContent(cats, onOpenCategory, colors, language == AppLanguage.BILINGUAL, onOpenReader)
    RiyazListScreen("شعبہ جات", "Categories", language, onBack, spacing = 14.dp) {
        item {
            Button(
                onClick = { onOpenCategory(BookCategory.ALL) },
                modifier = Modifier.fillMaxWidth().testTag("categories_contents_all"),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.goldAccent,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = categoriesButtonText
            )
        }
        // Each item's key is the id of its pair's BookCategory, so cards keep their identity
        // across recompositions. The content type is built around ItemNoContentType, which returns
        // null for every item.
        items(
            count = cats.size,
            key = ItemKeyLookup({ ((it as Pair<*, *>).first as BookCategory).id }, cats),
            contentType = ItemContentTypeLookup(ItemNoContentType, cats),
            itemContent = { row.invoke(this, it) }
        )
        // A trailing item drawn by categoriesSpacer closes the list.
        item(content = categoriesSpacer)
    }
}
