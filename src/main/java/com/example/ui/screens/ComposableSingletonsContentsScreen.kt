/*
 * Holds the contents screen's search icon as a no-receiver slot value, such as a trailing icon
 * takes, and a 12 dp gap for a lazy list item.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The non-null description lets screen readers announce the icon, unlike the home buttons' icons,
 * which pass null.
 */
internal val contentsSearchIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Search,
        "تلاش کریں",
    )
}

internal val contentsSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}
