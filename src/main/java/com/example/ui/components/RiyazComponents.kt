package com.example.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Back arrow shown as the navigation icon of the top bar.
internal val BackNavigationIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "واپس جائیں",
    )
}

// Row content that draws nothing.
internal val EmptyRowContent: @Composable RowScope.() -> Unit = {}
