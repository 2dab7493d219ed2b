/*
 * Supplies the splash screen's logo: the launcher art fills its container, is clipped to 28 dp
 * rounded corners and is cropped to cover the box, with the string as its accessibility
 * description.
 */
package com.example.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.R

/**
 * The 28 dp corner radius differs from the about logo's 24 dp, so a matching look needs both
 * values edited.
 */
internal val splashLogo: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_launcher_art),
        "ریاض الحسین",
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(28.dp)),
        contentScale = ContentScale.Crop,
    )
}
