/*
 * Offers a single 12 dp vertical gap typed for a lazy list item, the same spacing used on the
 * bookmarks and home lists.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val recentlyReadSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}
