/*
 * Supplies the categories screen with a bold label for a button's row content and a 16 dp gap for
 * use as a lazy list item, each held as one shared instance.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Uses labelMedium, one step smaller than the labelLarge used by the about and home button labels.
 */
internal val categoriesButtonText: @Composable RowScope.() -> Unit = {
    Text(
        "فہرست دیکھیں",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium,
    )
}

/**
 * The gap is 16 dp here, wider than the 12 dp gaps on the bookmarks, contents and home lists.
 */
internal val categoriesSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
