package com.example.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkRemove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.example.ui.theme.RiyazExtendedColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Date and time of a bookmark or recent read, e.g. "12 Mar 2025, 4:05 PM", in the device's zone.
internal fun formatTimestamp(millis: Long): String =
    SimpleDateFormat("d MMM yyyy, h:mm a", Locale.getDefault()).format(Date(millis))

@Composable
internal fun RemoveBookmarkIcon(riyazColors: RiyazExtendedColors) {
    Icon(Icons.Filled.BookmarkRemove, contentDescription = "بک مارک ہٹائیں", tint = riyazColors.crimsonAccent)
}
