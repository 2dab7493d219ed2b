/*
 * Provides the library screen's read-book button content: a 17 dp icon, a 6 dp gap and a bold
 * label set in the nastaliq font family from the theme.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.ui.theme.nastaliqFontFamily

/**
 * No typography style is given, so size and color come from the text style provided by the
 * enclosing composition. Only weight and font family are fixed here.
 */
internal val libraryBookButton: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.MenuBook,
        null,
        Modifier.size(17.dp),
    )
    Spacer(Modifier.width(6.dp))
    Text(
        "کتاب پڑھیں",
        fontWeight = FontWeight.Bold,
        fontFamily = nastaliqFontFamily,
    )
}
