/*
 * Gathers the settings screen's fixed pieces: a centered version line as a lazy list item, confirm
 * and cancel labels for two dialogs, and the confirmation and about body texts. Each dialog pairs
 * a bold action label with a plain cancel label. The two cancel values render the same text but
 * are separate values, so each call site keeps its own instance.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Fills the width and centers its child horizontally so the line sits in the middle of the list
 * row, with 8 dp of padding above and below.
 */
internal val settingsVersionItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        Arrangement.Top,
        Alignment.CenterHorizontally,
    ) {
        // The version number is written into the string itself, so it must be edited by hand
        // whenever the app version changes.
        Text(
            "ریاض الحسین • ورژن 1.0",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

internal val settingsClearButton: @Composable RowScope.() -> Unit = {
    Text(
        "جی ہاں، صاف کریں",
        fontWeight = FontWeight.Bold,
    )
}

internal val settingsCancelButton: @Composable RowScope.() -> Unit = {
    Text("منسوخ کریں")
}

internal val settingsDeleteButton: @Composable RowScope.() -> Unit = {
    Text(
        "حذف کریں",
        fontWeight = FontWeight.Bold,
    )
}

internal val settingsDeleteCancelButton: @Composable RowScope.() -> Unit = {
    Text("منسوخ کریں")
}

/**
 * Takes no receiver, so it fits a plain content slot such as a dialog's text parameter.
 */
internal val settingsConfirmText: @Composable () -> Unit = {
    Text(
        "کیا آپ واقعی آخری پڑھے گئے صفحے اور حالیہ مطالعہ کا تمام ریکارڈ حذف کرنا چاہتے ہیں؟",
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * The page count here is written in Urdu digits and must stay in step with the 1 to 105 range in
 * the search hint.
 */
internal val settingsAboutText: @Composable () -> Unit = {
    Text(
        "«ریاض الحسین» ایک مکمل آف لائن ایپلی کیشن ہے۔ کتاب کے تمام ۱۰۵ صفحات ایپ کے اندر محفوظ ہیں۔ آپ کے محفوظ صفحات، مطالعہ کا ریکارڈ اور تھیم کی ترتیبات صرف آپ کے موبائل میں محفوظ رہتی ہیں اور کسی سرور یا تیسرے فریق کو نہیں بھیجی جاتیں۔",
        style = MaterialTheme.typography.bodyMedium,
    )
}
