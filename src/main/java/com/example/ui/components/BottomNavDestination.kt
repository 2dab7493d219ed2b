/*
 * Holds one navigation tab's route, two-language labels, selected and unselected icons, and test
 * tag.
 */
package com.example.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavDestination(
    val route: String,
    val labelUrdu: String,
    val labelEnglish: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
    val testTag: String,
)
