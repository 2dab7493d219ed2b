package com.example.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Semantic palette for highlighted elements (gold, crimson) and a
 * unified card border, together with a light/dark flag.
 */
data class RiyazExtendedColors(
    val goldAccent: Color,
    val goldSoft: Color,
    val crimsonAccent: Color,
    val crimsonDeep: Color,
    val cardBorder: Color,
    val charcoalBg: Color,
    val isDark: Boolean,
)
