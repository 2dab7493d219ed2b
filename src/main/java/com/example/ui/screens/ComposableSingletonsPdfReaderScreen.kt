/*
 * Holds label-only contents for the PDF reader's confirm and cancel buttons and its reset-zoom and
 * index buttons, each a RowScope lambda for a button slot.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Bold weight sets the confirm label apart from the plain cancel label.
 */
internal val pdfReaderYesButton: @Composable RowScope.() -> Unit = {
    Text(
        "جائیں",
        fontWeight = FontWeight.Bold,
    )
}

internal val pdfReaderCancelButton: @Composable RowScope.() -> Unit = {
    Text("منسوخ")
}

/**
 * The zoom and index labels use labelMedium, while the confirm and cancel labels take whatever
 * style is provided around them.
 */
internal val pdfReaderZoomButton: @Composable RowScope.() -> Unit = {
    Text(
        "زوم ری سیٹ",
        style = MaterialTheme.typography.labelMedium,
    )
}

internal val pdfReaderIndexButton: @Composable RowScope.() -> Unit = {
    Text(
        "اصل فہرست",
        style = MaterialTheme.typography.labelMedium,
    )
}
