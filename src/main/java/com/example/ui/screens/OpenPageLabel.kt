/*
 * Draws one fixed text label in Material's medium label style, coloured with the gold accent of
 * the extended theme colours given at construction, for use inside a row.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.ui.theme.RiyazExtendedColors

internal class OpenPageLabel(
    private val riyazColors: RiyazExtendedColors
) {

    @Composable
    fun invoke(rowScope: RowScope) {
        Text(
            text = "صفحہ کھولیں",
            style = MaterialTheme.typography.labelMedium,
            color = riyazColors.goldAccent
        )
    }
}
