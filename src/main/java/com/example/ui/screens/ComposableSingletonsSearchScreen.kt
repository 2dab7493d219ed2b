/*
 * Supplies the search screen's placeholder text, clear icon, bold open-button label and a 16 dp
 * lazy-list gap as shared composable values.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The placeholder names page numbers 1 to 105, the same page count stated in the settings about
 * text, so the two strings must change together.
 */
internal val searchHint: @Composable () -> Unit = {
    Text(
        "عنوان، شاعر کا نام، شعبہ یا صفحہ نمبر (1-105) لکھیں...",
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Carries a content description, so screen readers can announce the control even though it shows
 * no text.
 */
internal val searchClearIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Clear,
        "صاف کریں",
    )
}

internal val searchOpenButton: @Composable RowScope.() -> Unit = {
    Text(
        "کھولیں",
        fontWeight = FontWeight.Bold,
    )
}

internal val searchSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
