/*
 * Keeps the about screen's logo and source-button label as top-level composable values, so callers
 * pass the same lambda instance each time instead of building one inline.
 */
package com.example.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.R

/**
 * Takes the caller's full size, rounds it to 24 dp corners and crops the art to fill it. The
 * string is the description read by accessibility services.
 */
internal val aboutLogo: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_launcher_art),
        "ریاض الحسین",
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(24.dp)),
        contentScale = ContentScale.Crop,
    )
}

internal val aboutSourceButtonText: @Composable RowScope.() -> Unit = {
    Text(
        "اصل کتاب کا سرورق دیکھیں",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelLarge,
    )
}
