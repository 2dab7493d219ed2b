/*
 * Defines three font families backed by bundled font resources and builds a Material 3 Typography
 * from two of them, with headings in Nastaliq and titles, body text and labels in Naskh Arabic.
 * Each family lists the same font file under several weights, so a style's fontWeight picks its
 * entry from that list. buildAppTypography is the single place where sizes are set: every style it
 * defines multiplies both its font size and its line height by one shared scale factor. That keeps
 * each style's proportions fixed while the whole text scale grows or shrinks together.
 */
package com.example.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.R

/**
 * Nastaliq font used for headings
 */
val nastaliqFontFamily = FontFamily(
    Font(R.font.noto_nastaliq_urdu, FontWeight.Normal),
    Font(R.font.noto_nastaliq_urdu, FontWeight.Bold)
)

/**
 * Naskh Arabic font used for titles, body text and labels
 */
val NaskhFontFamily = FontFamily(
    Font(R.font.noto_naskh_arabic, FontWeight.Normal),
    Font(R.font.noto_naskh_arabic, FontWeight.Medium),
    Font(R.font.noto_naskh_arabic, FontWeight.SemiBold),
    Font(R.font.noto_naskh_arabic, FontWeight.Bold)
)

/**
 * Latin font family (Plus Jakarta Sans)
 */
val latinFontFamily = FontFamily(
    Font(R.font.plus_jakarta_sans, FontWeight.Normal),
    Font(R.font.plus_jakarta_sans, FontWeight.Medium),
    Font(R.font.plus_jakarta_sans, FontWeight.SemiBold),
    Font(R.font.plus_jakarta_sans, FontWeight.Bold)
)

/**
 * Builds the Material 3 Typography, scaling font sizes and line heights by [scaleMultiplier]
 */
fun buildAppTypography(scaleMultiplier: Float = 1.0f): Typography {
    // Each size is the base value times scaleMultiplier, converted to sp. With 1.25, displayLarge
    // becomes 34 × 1.25 = 42.5sp font on 58 × 1.25 = 72.5sp lines. Because size and line height
    // share the factor, their ratio never changes. The Nastaliq styles keep taller ratios than the
    // Naskh ones, for example headlineMedium at 36/20 = 1.8 against bodyMedium at 22/14 ≈ 1.57. A
    // multiplier of 0 yields 0.sp everywhere, and a negative one yields negative sizes, since
    // nothing clamps it. displaySmall and headlineSmall are not passed. They keep the Typography
    // constructor's Material defaults, so they neither use these fonts nor follow scaleMultiplier.
    return Typography(
        // Headings use Nastaliq
        displayLarge = TextStyle(
            fontFamily = nastaliqFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = (34.0f * scaleMultiplier).sp,
            lineHeight = (58.0f * scaleMultiplier).sp
        ),
        displayMedium = TextStyle(
            fontFamily = nastaliqFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = (28.0f * scaleMultiplier).sp,
            lineHeight = (48.0f * scaleMultiplier).sp
        ),
        headlineLarge = TextStyle(
            fontFamily = nastaliqFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = (24.0f * scaleMultiplier).sp,
            lineHeight = (42.0f * scaleMultiplier).sp
        ),
        headlineMedium = TextStyle(
            fontFamily = nastaliqFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = (20.0f * scaleMultiplier).sp,
            lineHeight = (36.0f * scaleMultiplier).sp
        ),
        // Titles use Naskh Arabic
        titleLarge = TextStyle(
            fontFamily = NaskhFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = (19.0f * scaleMultiplier).sp,
            lineHeight = (30.0f * scaleMultiplier).sp
        ),
        titleMedium = TextStyle(
            fontFamily = NaskhFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = (16.0f * scaleMultiplier).sp,
            lineHeight = (26.0f * scaleMultiplier).sp
        ),
        titleSmall = TextStyle(
            fontFamily = NaskhFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = (14.0f * scaleMultiplier).sp,
            lineHeight = (22.0f * scaleMultiplier).sp
        ),
        // Body text
        bodyLarge = TextStyle(
            fontFamily = NaskhFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = (16.0f * scaleMultiplier).sp,
            lineHeight = (26.0f * scaleMultiplier).sp
        ),
        bodyMedium = TextStyle(
            fontFamily = NaskhFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = (14.0f * scaleMultiplier).sp,
            lineHeight = (22.0f * scaleMultiplier).sp
        ),
        bodySmall = TextStyle(
            fontFamily = NaskhFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = (12.0f * scaleMultiplier).sp,
            lineHeight = (19.0f * scaleMultiplier).sp
        ),
        labelLarge = TextStyle(
            fontFamily = NaskhFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = (14.0f * scaleMultiplier).sp,
            lineHeight = (20.0f * scaleMultiplier).sp
        ),
        labelMedium = TextStyle(
            fontFamily = NaskhFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = (12.0f * scaleMultiplier).sp,
            lineHeight = (18.0f * scaleMultiplier).sp
        ),
        labelSmall = TextStyle(
            fontFamily = NaskhFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = (11.0f * scaleMultiplier).sp,
            lineHeight = (16.0f * scaleMultiplier).sp
        )
    )
}
