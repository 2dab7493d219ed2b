/*
 * Holds the shared Compose pieces used across screens, all coloured from LocalRiyazColors and
 * MaterialTheme. RiyazListScreen puts RiyazTopBar in a Scaffold above a lazy list whose width is
 * capped. The gold card, the page and category badges and the ornamental divider stand alone.
 * RiyazBottomBar draws one item per entry of bottomNavDestinations, using NavDestinationIcon and
 * NavDestinationLabel, and reports a click as that entry's route string. AppLanguage.BILINGUAL
 * adds English under the Urdu in both the top-bar title and the tab labels.
 */
package com.example.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.data.model.AppLanguage
import com.example.ui.theme.LocalRiyazColors
import com.example.ui.theme.latinFontFamily

// Back arrow shown as the navigation icon of the top bar.
internal val BackNavigationIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "واپس جائیں",
    )
}

// Row content that draws nothing.
internal val EmptyRowContent: @Composable RowScope.() -> Unit = {}

/** The gold-bordered card of the app; clickable only when [onClick] is given. */
@Composable
fun RiyazGoldCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    borderColor: Color = LocalRiyazColors.current.cardBorder,
    content: @Composable ColumnScope.() -> Unit
) {
    // Shape, colours and border are built once so both branches below look the same and differ
    // only in whether the card reacts to clicks.
    val shape = MaterialTheme.shapes.medium
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer)
    val border = BorderStroke(1.dp, borderColor)
    // Card has one overload that takes onClick and one that does not; a null onClick picks the one
    // without click handling, so the card gets no click ripple.
    if (onClick != null) {
        Card(onClick, modifier, shape = shape, colors = colors, border = border, content = content)
    } else {
        Card(modifier, shape = shape, colors = colors, border = border, content = content)
    }
}

/** Top bar with the Urdu title, the English one in bilingual mode, and a back arrow when [onBack] is given. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RiyazTopBar(
    titleUrdu: String,
    titleEnglish: String,
    appLanguage: AppLanguage,
    onBack: (() -> Unit)? = null
) {
    val colors = LocalRiyazColors.current
    TopAppBar(
        title = {
            Column {
                Text(titleUrdu, style = MaterialTheme.typography.titleLarge, color = colors.goldAccent)
                // Any language setting other than BILINGUAL shows only the Urdu title.
                if (appLanguage == AppLanguage.BILINGUAL) {
                    Text(
                        titleEnglish,
                        style = MaterialTheme.typography.labelSmall.copy(fontFamily = latinFontFamily),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        },
        navigationIcon = {
            if (onBack != null) {
                // The back button exists only when onBack is non-null, so the navigation slot is
                // empty otherwise; the "top_bar_back" tag lets UI tests find it.
                IconButton(onClick = onBack, modifier = Modifier.testTag("top_bar_back"), content = BackNavigationIcon)
            }
        },
        actions = EmptyRowContent
    )
}

/**
 * A screen of [RiyazTopBar] over a list that fills the window up to 680 dp wide, centred beyond
 * that; the width cap comes before the fill, so it holds.
 */
@Composable
fun RiyazListScreen(
    titleUrdu: String,
    titleEnglish: String,
    appLanguage: AppLanguage,
    onBack: (() -> Unit)?,
    spacing: Dp = 12.dp,
    content: LazyListScope.() -> Unit
) {
    // The Scaffold's inner padding goes on the Box so the list starts below the top bar instead of
    // under it.
    Scaffold(topBar = { RiyazTopBar(titleUrdu, titleEnglish, appLanguage, onBack) }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopCenter) {
            // On a 1000 dp wide window the list is 680 dp wide and the Box's TopCenter alignment
            // leaves 160 dp on each side, while on a 400 dp phone it fills all 400 dp. The 16 dp
            // content padding scrolls with the items, and items are separated by spacing, 12 dp by
            // default.
            LazyColumn(
                modifier = Modifier.widthIn(max = 680.dp).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(spacing),
                content = content
            )
        }
    }
}

/**
 * Rounded gold-tinted chip holding an Urdu page prefix followed by pageNumber, which is printed
 * exactly as given.
 */
@Composable
fun PageBadge(pageNumber: Int) {
    val colors = LocalRiyazColors.current
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = colors.goldAccent.copy(alpha = 0.14f),
        border = BorderStroke(1.dp, colors.cardBorder)
    ) {
        Text(
            text = "صفحہ $pageNumber",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
            color = colors.goldAccent
        )
    }
}

/** A category name in a crimson chip; Latin text gets the Latin font. */
@Composable
fun CategoryBadge(category: String, isUrdu: Boolean) {
    val colors = LocalRiyazColors.current
    // Unlike PageBadge this chip has no border and is tinted with crimson at 20% opacity.
    Surface(shape = RoundedCornerShape(8.dp), color = colors.crimsonAccent.copy(alpha = 0.2f)) {
        Text(
            text = category,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall.copy(fontFamily = if (isUrdu) null else latinFontFamily),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Full-width row with a gold star glyph between two rules and 8 dp of space above and below.
 */
@Composable
fun OrnamentalDivider() {
    val colors = LocalRiyazColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Both rules take weight 1f, so they split the width left after the glyph and gaps equally
        // and the glyph stays centred.
        HorizontalDivider(Modifier.weight(1f), color = colors.cardBorder)
        Text("✦", color = colors.goldAccent)
        HorizontalDivider(Modifier.weight(1f), color = colors.cardBorder)
    }
}

/** The four top-level tabs, shared by the bottom bar and the navigation rail. */
val bottomNavDestinations = listOf(
    BottomNavDestination("home", "سرورق", "Home", Icons.Filled.Home, Icons.Outlined.Home, "nav_home"),
    BottomNavDestination(
        "contents", "فہرست", "Contents", Icons.AutoMirrored.Filled.List, Icons.AutoMirrored.Outlined.List, "nav_contents"
    ),
    BottomNavDestination(
        "bookmarks", "محفوظ صفحات", "Bookmarks", Icons.Filled.Bookmark, Icons.Filled.BookmarkBorder, "nav_bookmarks"
    ),
    BottomNavDestination("settings", "ترتیبات", "Settings", Icons.Filled.Settings, Icons.Outlined.Settings, "nav_settings"),
)

/** A tab's icon, filled when the tab is selected; the bottom bar and the rail both show it. */
@Composable
fun NavDestinationIcon(destination: BottomNavDestination, selected: Boolean) {
    // The content description is always the Urdu label, whatever the language setting.
    Icon(
        imageVector = if (selected) destination.selectedIcon else destination.unselectedIcon,
        contentDescription = destination.labelUrdu,
    )
}

/** A tab's label; the bottom bar and the rail both show it. */
@Composable
fun NavDestinationLabel(destination: BottomNavDestination, language: AppLanguage) {
    // maxLines of 2 fits the two-line bilingual label exactly; any text past that is ellipsized.
    Text(
        text = if (language == AppLanguage.BILINGUAL) {
            // Bilingual: Urdu and English labels stacked.
            "${destination.labelUrdu}\n${destination.labelEnglish}"
        } else {
            // Every language setting other than BILINGUAL shows the Urdu label alone.
            destination.labelUrdu
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

/**
 * Holds no state of its own: currentRoute decides which tab looks selected, and onNavigate
 * receives the tapped route, so the caller does the actual navigation.
 */
@Composable
fun RiyazBottomBar(currentRoute: String?, language: AppLanguage, onNavigate: (String) -> Unit) {
    val colors = LocalRiyazColors.current
    NavigationBar(containerColor = MaterialTheme.colorScheme.surface) {
        bottomNavDestinations.forEach { destination ->
            val selected = currentRoute == destination.route
            NavigationBarItem(
                selected = selected,
                onClick = { onNavigate(destination.route) },
                icon = { NavDestinationIcon(destination, selected) },
                label = { NavDestinationLabel(destination, language) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = colors.goldAccent,
                    selectedTextColor = colors.goldAccent,
                    indicatorColor = colors.goldAccent.copy(alpha = 0.16f),
                ),
                modifier = Modifier.testTag(destination.testTag),
            )
        }
    }
}
