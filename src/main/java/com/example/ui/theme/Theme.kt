package com.example.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.example.data.model.AppFontScale
import com.example.data.model.AppLanguage
import com.example.data.model.AppThemeMode

// Dark palette with gold and red accents.
private val DarkColors = darkColorScheme(
    primary = primaryGold,
    onPrimary = karbalaBlack,
    primaryContainer = darkRed,
    onPrimaryContainer = lightGold,

    secondary = mourningRed,
    onSecondary = warmWhiteText,
    secondaryContainer = karbalaCardElevated,
    onSecondaryContainer = lightGold,

    tertiary = lightGold,
    onTertiary = karbalaBlack,

    background = karbalaBlack,
    onBackground = warmWhiteText,

    surface = karbalaSurface,
    onSurface = warmWhiteText,
    surfaceVariant = karbalaCard,
    onSurfaceVariant = mutedStoneText,

    surfaceContainerLowest = karbalaBlack,
    surfaceContainerLow = karbalaSurface,
    surfaceContainer = karbalaCard,
    surfaceContainerHigh = karbalaCardElevated,

    outline = darkOutline,
    outlineVariant = primaryGold.copy(alpha = 0.25f),

    error = Color(0xFFCF6679),
    onError = karbalaBlack
)

// Light palette with warm gold and red accents.
private val LightColors = lightColorScheme(
    primary = deepGold,
    onPrimary = ivoryCard,
    primaryContainer = lightGoldTint,
    onPrimaryContainer = charcoalText,

    secondary = mourningRed,
    onSecondary = ivoryCard,
    secondaryContainer = lightRedTint,
    onSecondaryContainer = mourningRed,

    tertiary = primaryGold,
    onTertiary = charcoalText,

    background = ivoryBackground,
    onBackground = charcoalText,

    surface = ivorySurface,
    onSurface = charcoalText,
    surfaceVariant = ivoryCard,
    onSurfaceVariant = secondaryWarmGray,

    surfaceContainerLowest = ivoryCard,
    surfaceContainerLow = ivoryBackground,
    surfaceContainer = ivoryCard,
    surfaceContainerHigh = ivoryCardVariant,

    outline = lightOutline,
    outlineVariant = deepGold.copy(alpha = 0.3f),

    error = mourningRed,
    onError = ivoryCard
)

// Generously rounded shapes.
private val AppShapes = Shapes(
    small = RoundedCornerShape(10.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(22.dp),
    extraLarge = RoundedCornerShape(28.dp)
)

/**
 * Semantic accent colors swapped per theme: light variants for the dark theme,
 * dark variants for the light theme.
 */
val LocalRiyazColors = staticCompositionLocalOf {
    // This fallback applies only where no RiyazTheme provider sits above the reader, and it uses
    // dark-theme values.
    RiyazExtendedColors(
        goldAccent = primaryGold,
        lightGold = lightGold,
        redAccent = mourningRed,
        redSurface = darkRed,
        gradientGlow = primaryGold.copy(alpha = 0.28f),
        isDark = true
    )
}

/**
 * App theme: picks the color scheme for the given mode, scales typography,
 * makes the system bars transparent and lays the whole tree out right-to-left.
 */
@Composable
fun RiyazTheme(
    mode: AppThemeMode = AppThemeMode.DARK,
    scale: AppFontScale = AppFontScale.MEDIUM,
    language: AppLanguage = AppLanguage.URDU,
    content: @Composable () -> Unit
) {
    val darkTheme = when (mode) {
        AppThemeMode.DARK -> true
        AppThemeMode.LIGHT -> false
        // SYSTEM follows the device setting and recomposes when that setting changes.
        AppThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    val colorScheme = if (darkTheme) DarkColors else LightColors

    val extendedColors = if (darkTheme) {
        RiyazExtendedColors(
            goldAccent = primaryGold,
            lightGold = lightGold,
            redAccent = mourningRed,
            redSurface = darkRed,
            gradientGlow = primaryGold.copy(alpha = 0.26f),
            isDark = true
        )
    } else {
        // In light mode the lightGold slot holds primaryGold and the glow uses deepGold, so
        // callers keep the same field names across themes.
        RiyazExtendedColors(
            goldAccent = deepGold,
            lightGold = primaryGold,
            redAccent = mourningRed,
            redSurface = lightRedTint,
            gradientGlow = deepGold.copy(alpha = 0.32f),
            isDark = false
        )
    }

    // The typography is rebuilt from the multiplier on each recomposition, so a scale change takes
    // effect without restarting.
    val typography = buildAppTypography(scale.multiplier)

    val view = LocalView.current
    // In layout previews isInEditMode is true and there is no real window, so the bar setup is
    // skipped.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar styling follows later
        // switches of mode.
        SideEffect {
            // When the view's context is not itself an Activity, for example a wrapped context,
            // the cast yields null and the bars are left unchanged.
            val window = (view.context as? Activity)?.window ?: return@SideEffect
            window.statusBarColor = Color.Transparent.toArgb()
            @Suppress("DEPRECATION")
            window.navigationBarColor = Color.Transparent.toArgb()
            val insetsController = WindowCompat.getInsetsController(window, view)
            // Dark bar icons in light mode, light icons in dark mode.
            insetsController.isAppearanceLightStatusBars = !darkTheme
            insetsController.isAppearanceLightNavigationBars = !darkTheme
        }
    }

    // Every language mode lays out right-to-left.
    val direction = if (language == AppLanguage.URDU || language == AppLanguage.BILINGUAL) {
        LayoutDirection.Rtl
    } else {
        LayoutDirection.Rtl
    }

    // Both locals are provided above MaterialTheme so that its content sees the right-to-left
    // direction and the per-theme accents.
    CompositionLocalProvider(
        LocalLayoutDirection provides direction,
        LocalRiyazColors provides extendedColors
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = AppShapes,
            typography = typography,
            content = content
        )
    }
}
