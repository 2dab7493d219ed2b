/*
 * Builds the app's Compose theme from three user settings: a theme mode picks the dark or light
 * Material palette and a matching set of extra accent colors, a font scale sizes the typography,
 * and a language value sets the layout direction. RiyazTheme resolves the mode to a single dark
 * flag first, and every later choice (color scheme, accent colors, system bar icon style) reads
 * that flag, so they always agree. The accent colors reach descendants through LocalRiyazColors,
 * the Material values through MaterialTheme, and both wrap the caller's content.
 */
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
    primary = PrimaryGold,
    onPrimary = KarbalaBlack,
    primaryContainer = DarkRed,
    onPrimaryContainer = LightGold,

    secondary = MourningRed,
    onSecondary = WarmWhiteText,
    secondaryContainer = KarbalaCardElevated,
    onSecondaryContainer = LightGold,

    tertiary = LightGold,
    onTertiary = KarbalaBlack,

    background = KarbalaBlack,
    onBackground = WarmWhiteText,

    surface = KarbalaSurface,
    onSurface = WarmWhiteText,
    surfaceVariant = KarbalaCard,
    onSurfaceVariant = MutedStoneText,

    surfaceContainerLowest = KarbalaBlack,
    surfaceContainerLow = KarbalaSurface,
    surfaceContainer = KarbalaCard,
    surfaceContainerHigh = KarbalaCardElevated,

    outline = DarkOutline,
    outlineVariant = PrimaryGold.copy(alpha = 0.25f),

    error = Color(0xFFCF6679),
    onError = KarbalaBlack
)

// Light palette with warm gold and red accents.
private val LightColors = lightColorScheme(
    primary = DeepGold,
    onPrimary = IvoryCard,
    primaryContainer = LightGoldTint,
    onPrimaryContainer = CharcoalText,

    secondary = MourningRed,
    onSecondary = IvoryCard,
    secondaryContainer = LightRedTint,
    onSecondaryContainer = MourningRed,

    tertiary = PrimaryGold,
    onTertiary = CharcoalText,

    background = IvoryBackground,
    onBackground = CharcoalText,

    surface = IvorySurface,
    onSurface = CharcoalText,
    surfaceVariant = IvoryCard,
    onSurfaceVariant = SecondaryWarmGray,

    surfaceContainerLowest = IvoryCard,
    surfaceContainerLow = IvoryBackground,
    surfaceContainer = IvoryCard,
    surfaceContainerHigh = IvoryCardVariant,

    outline = LightOutline,
    outlineVariant = DeepGold.copy(alpha = 0.3f),

    error = MourningRed,
    onError = IvoryCard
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
    // This default is used only where nothing above provides the local, such as a composable shown
    // outside RiyazTheme, so it carries the dark-theme accent values.
    RiyazExtendedColors(
        goldAccent = PrimaryGold,
        goldSoft = LightGold,
        crimsonAccent = MourningRed,
        crimsonDeep = DarkRed,
        cardBorder = PrimaryGold.copy(alpha = 0.28f),
        charcoalBg = KarbalaBlack,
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
    // SYSTEM follows the device setting at composition time, while DARK and LIGHT ignore it; this
    // one flag drives the palette, the accent colors and the bar icons below.
    val darkTheme = when (mode) {
        AppThemeMode.DARK -> true
        AppThemeMode.LIGHT -> false
        AppThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    // For example, mode LIGHT gives darkTheme false, so LightColors is chosen and the status bar
    // icons are set to dark.
    val colorScheme = if (darkTheme) DarkColors else LightColors

    // A new accent-color object is built on each recomposition of the theme and handed to
    // descendants through LocalRiyazColors below.
    val extendedColors = if (darkTheme) {
        RiyazExtendedColors(
            goldAccent = PrimaryGold,
            goldSoft = LightGold,
            crimsonAccent = MourningRed,
            crimsonDeep = DarkRed,
            cardBorder = PrimaryGold.copy(alpha = 0.26f),
            charcoalBg = KarbalaBlack,
            isDark = true
        )
    } else {
        // In light mode the goldSoft slot holds PrimaryGold and the border uses DeepGold, so
        // callers keep the same field names across themes.
        RiyazExtendedColors(
            goldAccent = DeepGold,
            goldSoft = PrimaryGold,
            crimsonAccent = MourningRed,
            crimsonDeep = LightRedTint,
            cardBorder = DeepGold.copy(alpha = 0.32f),
            charcoalBg = CharcoalText,
            isDark = false
        )
    }

    // The typography is rebuilt from the font-scale multiplier each time the theme recomposes, so
    // a scale change takes effect across the whole tree.
    val typography = buildAppTypography(scale.multiplier)

    val view = LocalView.current
    // Edit mode is true in the IDE layout preview, where there is no real window to change, so the
    // system-bar work is skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar colors and icon styles
        // are set again whenever darkTheme changes.
        SideEffect {
            // When the view's context is not an Activity, there is no window to reach, and the
            // block returns without changing any bar.
            val window = (view.context as? Activity)?.window ?: return@SideEffect
            window.statusBarColor = Color.Transparent.toArgb()
            // Setting the navigation bar color is deprecated on newer Android versions, so the
            // deprecation warning is suppressed for that line.
            @Suppress("DEPRECATION")
            window.navigationBarColor = Color.Transparent.toArgb()
            // The insets controller is the compat way to switch bar icons between light and dark
            // appearance.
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

    // The locals are provided outside MaterialTheme so that the content, and anything
    // MaterialTheme composes, sees both the layout direction and the accent colors.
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
