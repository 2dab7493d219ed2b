/*
 * Builds the home screen as one stateless composable that reads a UserPreferencesState snapshot
 * and turns every tap into a call on one of its navigation callbacks. A single LazyColumn stacks
 * the sections in a fixed order: a header with action icons, a cover banner, a continue-reading
 * card driven by lastReadPage and lastReadSection, a two-column grid of category cards, and a
 * recent-reads strip that falls back to a hint card when the list is empty. The private
 * CategoryNavCard draws each grid cell. The bilingual flag is computed once at the top and passed
 * down, so every English caption on the screen appears or disappears together. Nothing is
 * remembered between recompositions, so a new prefs value simply recomposes the whole layout from
 * that snapshot.
 */
package com.example.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LibraryBooks
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.minimumInteractiveComponentSize

import com.example.R
import com.example.data.model.AppLanguage
import com.example.data.model.BookCategory
import com.example.data.model.UserPreferencesState
import com.example.ui.components.CategoryBadge
import com.example.ui.components.OrnamentalDivider
import com.example.ui.components.PageBadge
import com.example.ui.components.RiyazGoldCard
import com.example.ui.theme.KarbalaBlack
import com.example.ui.theme.LightGold
import com.example.ui.theme.LocalRiyazColors
import com.example.ui.theme.PrimaryGold
import com.example.ui.theme.WarmWhiteText
import com.example.ui.theme.latinFontFamily
import com.example.ui.theme.nastaliqFontFamily

/**
 * Entry point of the screen; the caller owns all state and all navigation. onOpenReader always
 * receives a page number: 1 from the banner button, lastReadPage from the continue-reading card
 * and its button, and each recent entry's pageNumber from the strip. onOpenLibrary defaults to an
 * empty lambda, so a caller that omits it still gets a library icon, but tapping it does nothing.
 * The modifier parameter is applied only to the outer Box, not to the list inside it.
 */
@Composable
fun HomeScreen(
    prefs: UserPreferencesState,
    onOpenReader: (Int) -> Unit,
    onOpenCategoryContents: (BookCategory) -> Unit,
    onOpenCategoriesScreen: () -> Unit,
    onOpenSearch: () -> Unit,
    onOpenRecents: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenLibrary: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Theme colours are read once here and captured by every section lambda below; goldAccent and
    // crimsonAccent used throughout come from this value.
    val colors = LocalRiyazColors.current
    // Only the BILINGUAL setting adds the English lines; any other appLanguage value leaves the
    // screen with Urdu text only. Computing it once keeps every section switching on the same
    // condition.
    val bilingual = prefs.appLanguage == AppLanguage.BILINGUAL

    // Full-size container whose TopCenter alignment keeps the list horizontally centred whenever
    // the list ends up narrower than the screen.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Each item block below is one lazily composed list entry, separated by 16dp, with 16dp
        // side padding and 12dp above the first and below the last entry. The recent-reads area
        // adds exactly one entry in either branch, so the number of entries does not depend on how
        // many recent reads exist.
        LazyColumn(
            modifier = Modifier
                .widthIn(max = 680.dp)
                .fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // 1. Header Row
            item {
                // SpaceBetween pins the logo and title block to the start edge and the three
                // action icons to the end edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Fixed 46dp rounded square outlined by a 1dp gold border, placed 12dp
                        // before the title.
                        Surface(
                            shape = RoundedCornerShape(12.dp),
                            border = BorderStroke(1.dp, colors.goldAccent),
                            modifier = Modifier.size(46.dp),
                            content = homeLogo
                        )
                        
                        Column {
                            // The title always uses the bold nastaliq headline style in
                            // goldAccent, whatever the language setting.
                            Text(
                                text = "ریاض الحسین",
                                style = MaterialTheme.typography.headlineMedium.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = nastaliqFontFamily
                                ),
                                color = colors.goldAccent
                            )
                            // The Latin transliteration under the title is shown only in bilingual
                            // mode.
                            if (bilingual) {
                                Text(
                                    text = "Riyaz-ul-Hussain",
                                    style = MaterialTheme.typography.labelSmall.copy(fontFamily = latinFontFamily),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Library action. With the default onOpenLibrary, this button is drawn and
                        // responds to taps but triggers nothing.
                        IconButton(onClick = onOpenLibrary) {
                            Icon(
                                Icons.Filled.LibraryBooks,
                                contentDescription = "کتب خانہ",
                                tint = colors.goldAccent
                            )
                        }
                        // The test tag lets UI tests find this button by tag.
                        // minimumInteractiveComponentSize keeps its touch target at least the
                        // Material minimum size.
                        IconButton(
                            onClick = onOpenSearch,
                            modifier = Modifier
                                .minimumInteractiveComponentSize()
                                .testTag("home_search_button")
                        ) {
                            // The Urdu contentDescription is the label accessibility services
                            // announce for the search icon.
                            Icon(
                                Icons.Filled.Search,
                                contentDescription = "تلاش کریں",
                                tint = colors.goldAccent
                            )
                        }
                        // Settings button, tagged for tests in the same way as search.
                        IconButton(
                            onClick = onOpenSettings,
                            modifier = Modifier
                                .minimumInteractiveComponentSize()
                                .testTag("home_settings_button")
                        ) {
                            Icon(
                                Icons.Filled.Settings,
                                contentDescription = "ترتیبات",
                                tint = colors.goldAccent
                            )
                        }
                    }
                }
            }

            // 2. Hero banner
            item {
                // Banner card. The 220dp Box stacks its three children in draw order, cover image
                // first, then the gradient, then the captions, so each later child paints over the
                // earlier ones. The gradient runs from 25% black at the top to 55% black and ends
                // in near-black at 94% opacity at the bottom. The bottom-aligned captions
                // therefore sit over the darkest part of the image, and ContentScale.Crop fills
                // the whole 220dp box whatever the artwork's proportions.
                RiyazGoldCard(
                    modifier = Modifier.fillMaxWidth(),
                    borderColor = colors.goldAccent.copy(alpha = 0.45f),
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(220.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Background cover
                            Image(
                                painter = painterResource(id = R.drawable.cover_artwork),
                                contentDescription = "ریاض الحسین سرورق",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            
                            // Gradient overlay
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Brush.verticalGradient(
                                            colors = listOf(
                                                Color.Black.copy(alpha = 0.25f),
                                                Color.Black.copy(alpha = 0.55f),
                                                KarbalaBlack.copy(alpha = 0.94f)
                                            )
                                        )
                                    )
                            )
                            
                            // Hero Captions
                            Column(
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Captions use the fixed dark-palette colours instead of theme
                                // colours, so their contrast against the dark gradient stays the
                                // same in any theme.
                                Text(
                                    text = "ریاض الحسین",
                                    style = MaterialTheme.typography.displayMedium.copy(
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = nastaliqFontFamily
                                    ),
                                    color = LightGold
                                )
                                // The Urdu subtitle is always shown; only the English line below
                                // depends on the bilingual flag.
                                Text(
                                    text = "مرثیہ، نوحہ اور مناقب کا ادبی ذخیرہ",
                                    style = MaterialTheme.typography.bodyLarge.copy(fontFamily = nastaliqFontFamily),
                                    color = WarmWhiteText
                                )
                                // The English subtitle appears only in bilingual mode, using the
                                // Latin font family.
                                if (bilingual) {
                                    Text(
                                        text = "Classical Karbala Marsiya, Noha & Manqabat Archive",
                                        style = MaterialTheme.typography.labelSmall.copy(fontFamily = latinFontFamily),
                                        color = PrimaryGold
                                    )
                                }
                                // A 10dp gap separates the caption text from the two buttons.
                                Spacer(modifier = Modifier.height(10.dp))
                                // Two buttons side by side, 10dp apart: a filled primary action
                                // and an outlined secondary one.
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // This button always opens the reader at page 1, ignoring any
                                    // saved progress; the continue-reading card below is the route
                                    // back to lastReadPage.
                                    Button(
                                        onClick = { onOpenReader(1) },
                                        modifier = Modifier
                                            .minimumInteractiveComponentSize()
                                            .testTag("hero_start_reading_button"),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = PrimaryGold,
                                            contentColor = KarbalaBlack
                                        )
                                    ) {
                                        Text("مطالعہ شروع کریں", style = MaterialTheme.typography.labelLarge)
                                    }
                                    // Calls the same onOpenCategoriesScreen callback as the
                                    // see-all button in the category section, so both lead to the
                                    // same destination.
                                    OutlinedButton(
                                        onClick = onOpenCategoriesScreen,
                                        modifier = Modifier
                                            .minimumInteractiveComponentSize()
                                            .testTag("hero_categories_button"),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.outlinedButtonColors(
                                            contentColor = LightGold
                                        ),
                                        border = BorderStroke(1.dp, PrimaryGold)
                                    ) {
                                        Text("قسم کے مطابق تلاش", style = MaterialTheme.typography.labelLarge)
                                    }
                                }
                            }
                        }
                    }
                )
            }

            // 3. Continue Reading
            item {
                // Fraction of the way through, found by dividing the saved page by the literal
                // 105. Page 21 gives 0.2 and page 105 gives 1.0. This value feeds the progress bar
                // directly.
                val progressValue = prefs.lastReadPage / 105f
                // Whole-number percentage for the label: multiply by 100, truncate with toInt,
                // then clamp to 1..100. Page 52 gives 49.52, shown as 49. Page 0 gives 0, which is
                // raised to 1. Any page above 105 computes to more than 100 and is shown as 100.
                val progressPercent = (100f * progressValue).toInt().coerceIn(1, 100)
                // The whole card is clickable, and the button inside it calls the same lambda.
                // Both tap targets reopen the reader at lastReadPage.
                RiyazGoldCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("continue_reading_card"),
                    onClick = { onOpenReader(prefs.lastReadPage) },
                    content = {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Heading group at the start, page badge at the end.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Decorative icon with a null contentDescription, so
                                    // accessibility services skip it and read the heading text
                                    // beside it.
                                    Icon(
                                        Icons.Filled.AutoStories,
                                        contentDescription = null,
                                        tint = colors.goldAccent
                                    )
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        Text(
                                            text = "مطالعہ جاری رکھیں",
                                            style = MaterialTheme.typography.titleMedium,
                                            color = colors.goldAccent
                                        )
                                        // English heading only in bilingual mode.
                                        if (bilingual) {
                                            Text(
                                                text = "Continue Reading",
                                                style = MaterialTheme.typography.labelSmall.copy(fontFamily = latinFontFamily),
                                                color = MaterialTheme.colorScheme.onSurfaceVariant
                                            )
                                        }
                                    }
                                }
                                // The badge receives the same lastReadPage that drives both the
                                // progress figure and the reopen callback.
                                PageBadge(pageNumber = prefs.lastReadPage)
                            }
                            
                            Spacer(modifier = Modifier.height(10.dp))
                            
                            // The status line inserts lastReadSection and lastReadPage exactly as
                            // stored. It uses the same literal 105 as the progress calculation, so
                            // changing one requires the same change in the other.
                            Text(
                                text = "آخری حصہ: ${prefs.lastReadSection} • صفحہ ${prefs.lastReadPage} از 105",
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface
                            )
                            
                            // 10dp gap between the status text and the 7dp rounded progress bar,
                            // which reads progressValue through a lambda.
                            Spacer(modifier = Modifier.height(10.dp))
                            
                            // Reading progress bar
                            LinearProgressIndicator(
                                progress = { progressValue },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(7.dp)
                                    .clip(RoundedCornerShape(4.dp)),
                                color = colors.goldAccent,
                                trackColor = colors.goldAccent.copy(alpha = 0.18f),
                                strokeCap = StrokeCap.Round,
                            )
                            
                            Spacer(modifier = Modifier.height(12.dp))
                            
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The label shows the clamped progressPercent rather than
                                // progressValue, so it never reads 0% and never exceeds 100%.
                                Text(
                                    text = "مطالعہ پیشرفت: $progressPercent%",
                                    style = MaterialTheme.typography.labelMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                                // The crimson button is a second, tagged target with the same
                                // action as the card's own onClick.
                                Button(
                                    onClick = { onOpenReader(prefs.lastReadPage) },
                                    modifier = Modifier
                                        .minimumInteractiveComponentSize()
                                        .testTag("continue_reading_button"),
                                    shape = RoundedCornerShape(10.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = colors.crimsonAccent,
                                        contentColor = Color.White
                                    )
                                ) {
                                    Text("جاری رکھیں", style = MaterialTheme.typography.labelLarge)
                                }
                            }
                        }
                    }
                )
            }

            // 4. Browse by category
            item {
                // Category section: a heading row followed by a grid built from a fixed list.
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "شعبہ جاتِ کلام",
                            style = MaterialTheme.typography.headlineMedium,
                            color = colors.goldAccent
                        )
                        // See-all opens the full categories screen; the cards below open one
                        // category's contents directly.
                        TextButton(
                            onClick = onOpenCategoriesScreen,
                            modifier = Modifier.minimumInteractiveComponentSize()
                        ) {
                            Text(
                                "سب دیکھیں",
                                style = MaterialTheme.typography.labelLarge,
                                color = colors.goldAccent
                            )
                        }
                    }

                    // The order of this list fixes the grid layout. With chunked(2), MARSIYA and
                    // NOHA fill the first row, MANQABAT and MASNAVI the second, and ALL sits alone
                    // in the third. Each Triple pairs a category with its icon and its card's test
                    // tag. ALL is passed to onOpenCategoryContents like any other category.
                    val categories = listOf(
                        Triple(BookCategory.MARSIYA, Icons.Filled.AutoStories, "cat_card_marsiya"),
                        Triple(BookCategory.NOHA, Icons.Filled.LibraryBooks, "cat_card_noha"),
                        Triple(BookCategory.MANQABAT, Icons.Filled.Star, "cat_card_manqabat"),
                        Triple(BookCategory.MASNAVI, Icons.AutoMirrored.Filled.MenuBook, "cat_card_masnavi"),
                        Triple(BookCategory.ALL, Icons.Filled.Category, "cat_card_all")
                    )

                    // A plain Column rather than a nested lazy list, since the whole grid lives
                    // inside a single LazyColumn item and has only five cards.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // chunked(2) yields rows of at most two entries; five entries give row
                        // sizes 2, 2 and 1.
                        categories.chunked(2).forEach { chunk ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Destructures each Triple. weight(1f) splits the row width
                                // equally among its cards after the 10dp gap.
                                chunk.forEach { (cat, icon, tag) ->
                                    CategoryNavCard(
                                        category = cat,
                                        icon = icon,
                                        bilingual = bilingual,
                                        onClick = { onOpenCategoryContents(cat) },
                                        modifier = Modifier
                                            .weight(1f)
                                            .testTag(tag)
                                    )
                                }
                                // Fill the empty slot when the last row holds a single card
                                if (chunk.size == 1) {
                                    // Without this spacer, the lone card in the last row would
                                    // take its whole width through weight(1f). The spacer claims
                                    // the other half, so that card stays the same width as the
                                    // cards above it.
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                }
            }

            // 5. Recent Reads
            item {
                // The divider and the recents heading share one list item, so they scroll and
                // appear together.
                OrnamentalDivider()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Decorative history icon, hidden from accessibility services by its null
                        // description.
                        Icon(
                            Icons.Filled.History,
                            contentDescription = null,
                            tint = colors.goldAccent
                        )
                        Text(
                            text = "حالیہ مطالعہ",
                            style = MaterialTheme.typography.titleLarge,
                            color = colors.goldAccent
                        )
                    }
                    // Opens the full recents screen, whereas the strip below shows at most eight
                    // entries.
                    TextButton(
                        onClick = onOpenRecents,
                        modifier = Modifier
                            .minimumInteractiveComponentSize()
                            .testTag("view_all_recents_button")
                    ) {
                        Text("مکمل ریکارڈ", style = MaterialTheme.typography.labelLarge, color = colors.goldAccent)
                    }
                }
            }

            // Chooses one of two variants for the same list slot on each composition: an empty
            // recentReads shows the hint card, and any non-empty list shows the horizontal strip.
            if (prefs.recentReads.isEmpty()) {
                item {
                    // The hint card is passed no onClick, and its bookmark icon is decorative.
                    RiyazGoldCard(
                        modifier = Modifier.fillMaxWidth(),
                        content = {
                            Row(
                                modifier = Modifier.padding(16.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(Icons.Filled.Bookmark, contentDescription = null, tint = colors.goldAccent)
                                Text(
                                    text = "آپ کا حالیہ مطالعہ یہاں محفوظ ہوگا۔ کسی بھی مرثیے یا نوحے سے آغاز کریں۔",
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                    )
                }
            } else {
                item {
                    // A horizontal lazy row nested inside a vertical LazyColumn item. The two
                    // lists scroll in different directions, which Compose allows without a fixed
                    // height.
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        contentPadding = PaddingValues(vertical = 4.dp)
                    ) {
                        // Only the first eight recent reads, in stored order. A list of three
                        // shows three, and a list of twenty shows its first eight.
                        val displayReads = prefs.recentReads.take(8)
                        // Items are keyed by pageNumber, so the displayed entries must have
                        // distinct page numbers; a repeated key makes the lazy list throw. Stable
                        // keys also let Compose keep each chip's identity when the list order
                        // changes.
                        items(
                            displayReads,
                            key = { it.pageNumber }
                        ) { recent ->
                            Surface(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(12.dp))
                                    .clickable { onOpenReader(recent.pageNumber) }
                                    .testTag("recent_item_chip_${recent.pageNumber}"),
                                shape = RoundedCornerShape(12.dp),
                                color = Color.Transparent,
                                border = BorderStroke(
                                    1.dp, 
                                    colors.goldAccent.copy(alpha = 0.3f)
                                ),
                                tonalElevation = 1.dp
                            ) {
                                // The enclosing Surface clips to the rounded shape before applying
                                // clickable, so the ripple stays inside the corners. A tap
                                // anywhere on the chip opens the reader at that entry's page. The
                                // fixed 154dp width keeps every chip the same size regardless of
                                // title length.
                                Column(
                                    modifier = Modifier
                                        .padding(horizontal = 14.dp, vertical = 10.dp)
                                        .width(154.dp),
                                    verticalArrangement = Arrangement.spacedBy(4.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The category badge is always asked for Urdu, independent
                                        // of the bilingual flag.
                                        CategoryBadge(category = recent.categoryUrdu, isUrdu = true)
                                        PageBadge(pageNumber = recent.pageNumber)
                                    }
                                    // The Urdu title is limited to two lines and ends with an
                                    // ellipsis, keeping chip heights bounded.
                                    Text(
                                        text = recent.titleUrdu,
                                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        maxLines = 2,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                    Text(
                                        text = "مزید مطالعہ کریں",
                                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                                        color = colors.goldAccent
                                    )
                                }
                            }
                        }
                    }
                }
            }
            
            // A trailing spacer item adds 10dp after the last section, on top of the 16dp item
            // spacing and the 12dp bottom content padding.
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

/**
 * Draws one cell of the category grid, built entirely from the BookCategory value. The top row
 * holds the icon and pageRangeLabel, followed by titleUrdu, an optional titleEnglish and
 * subtitleUrdu cut to two lines. The whole card is the click target. The caller's modifier carries
 * the row weight and test tag, which is why it is passed straight to the card.
 */
@Composable
private fun CategoryNavCard(
    category: BookCategory,
    icon: ImageVector,
    bilingual: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reads the theme colours itself instead of receiving them from HomeScreen.
    val colors = LocalRiyazColors.current
    
    RiyazGoldCard(
        modifier = modifier,
        onClick = onClick,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 38dp circle with a faint goldAccent fill, 14% alpha, behind the icon.
                    Surface(
                        modifier = Modifier.size(38.dp),
                        shape = CircleShape,
                        color = colors.goldAccent.copy(alpha = 0.14f)
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            // The icon's contentDescription is titleUrdu, so accessibility
                            // services announce the category name for the icon as well as for the
                            // title text.
                            Icon(
                                icon,
                                contentDescription = category.titleUrdu,
                                modifier = Modifier.size(20.dp),
                                tint = colors.goldAccent
                            )
                        }
                    }
                    // The page range label sits at the end of the top row, opposite the icon.
                    Text(
                        text = category.pageRangeLabel,
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                
                Text(
                    text = category.titleUrdu,
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
                
                // English title only in bilingual mode, tinted goldAccent to set it apart from the
                // Urdu title.
                if (bilingual) {
                    Text(
                        text = category.titleEnglish,
                        style = MaterialTheme.typography.labelSmall.copy(fontFamily = latinFontFamily),
                        color = colors.goldAccent
                    )
                }
                
                // The subtitle is cut to two lines with an ellipsis, so cards in the same row stay
                // close in height.
                Text(
                    text = category.subtitleUrdu,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    )
}
