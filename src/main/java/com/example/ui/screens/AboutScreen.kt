/*
 * Builds a static about screen: a Scaffold whose top bar is a RiyazTopBar, and a scrolling body of
 * four items stacked top to bottom, namely a gradient badge, the title in two scripts, a gold card
 * of descriptive lines and a button. Colors come from LocalRiyazColors or the MaterialTheme color
 * scheme, and the screen keeps no state of its own. It navigates only through the onBack and
 * onOpenCoverPage callbacks the caller supplies, and appLanguage is used only by the top bar.
 */
package com.example.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.data.model.AppLanguage
import com.example.ui.components.OrnamentalDivider
import com.example.ui.components.RiyazGoldCard
import com.example.ui.components.RiyazTopBar
import com.example.ui.theme.LocalRiyazColors
import com.example.ui.theme.latinFontFamily
import com.example.ui.theme.nastaliqFontFamily

/**
 * The caller's modifier comes before fillMaxSize in the chain, so any padding or size the caller
 * passes is applied first and the Scaffold then fills what remains.
 */
@Composable
fun AboutScreen(
    appLanguage: AppLanguage,
    onBack: () -> Unit,
    onOpenCoverPage: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reads the custom palette from the composition local once, so every colors.* use below comes
    // from the same theme instance.
    val colors = LocalRiyazColors.current
    // RiyazTopBar takes its arguments by position in this order: Urdu title, English title,
    // language, back callback. Swapping the two titles would compile without error.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            RiyazTopBar(
                "تعارفِ ایپ",
                "About Riyaz-ul-Hussain",
                appLanguage,
                onBack
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopCenter
        ) {
            // widthIn(max = 680.dp) comes before fillMaxSize, so on a 1000dp-wide window the list
            // is 680dp wide and the Box's TopCenter alignment centers it. On a 400dp phone it
            // simply fills the width. The 20dp contentPadding scrolls with the items, and the 16dp
            // spacing goes only between items, not before the first.
            LazyColumn(
                modifier = Modifier
                    .widthIn(max = 680.dp)
                    .fillMaxSize(),
                contentPadding = PaddingValues(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Cover page thumbnail card
                item {
                    Spacer(Modifier.height(6.dp))
                    // A 128dp rounded square with a 1.5dp gold border and an 8dp shadow. The
                    // Surface clips its content to the 24dp corner shape, so the gradient inside
                    // follows the rounded edge.
                    Surface(
                        modifier = Modifier.size(128.dp),
                        shape = RoundedCornerShape(24.dp),
                        border = BorderStroke(1.5.dp, colors.goldAccent),
                        shadowElevation = 8.dp
                    ) {
                        // The background is set before padding, so the radial gradient covers the
                        // full 128dp. The 12dp padding then insets only the icon and label,
                        // leaving them 104dp. The gradient is centered and runs from crimsonDeep
                        // in the middle through crimsonAccent to charcoalBg at the rim.
                        Box(
                            modifier = Modifier
                                .background(
                                    brush = Brush.radialGradient(
                                        listOf(colors.crimsonDeep, colors.crimsonAccent, colors.charcoalBg)
                                    )
                                )
                                .fillMaxSize()
                                .padding(12.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                // A null contentDescription marks the icon as decorative, so the
                                // text label below is what accessibility services read for this
                                // badge.
                                Icon(
                                    imageVector = Icons.Filled.Book,
                                    contentDescription = null,
                                    tint = colors.goldAccent,
                                    modifier = Modifier.size(42.dp)
                                )
                                // copy keeps the theme's labelSmall size and spacing and overrides
                                // only the weight and font family. The same pattern is used for
                                // every styled text on this screen.
                                Text(
                                    text = "رياض الحسين",
                                    color = colors.goldAccent,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = nastaliqFontFamily
                                    )
                                )
                            }
                        }
                    }
                }

                // Both title lines sit in one Column inside a single item, so they stack tightly
                // instead of being split by the list's 16dp item spacing.
                item {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "ریاض الحسین",
                            color = colors.goldAccent,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.displayMedium.copy(
                                fontWeight = FontWeight.Bold,
                                fontFamily = nastaliqFontFamily
                            )
                        )
                        // onSurfaceVariant makes the Latin subtitle read as secondary to the gold
                        // script title above it.
                        Text(
                            text = "Riyaz-ul-Hussain",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontFamily = latinFontFamily
                            )
                        )
                    }
                }

                // fillMaxWidth is bounded by the capped list, so the card is at most 680 − 2 × 20
                // = 640dp wide.
                item {
                    RiyazGoldCard(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier.padding(18.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Each text in the card uses fillMaxWidth so that TextAlign.Center
                            // centers it across the whole card. Without it, the Column's Start
                            // alignment would push a short line to the start edge.
                            Text(
                                text = "مرثیہ، نوحہ، مناقبت اور اہل بیت علیہم السلام سے عقیدت پر مبنی اردو ادبی ذخیرے کو محفوظ اور عام کرنے کی ایک کوشش۔",
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onSurface,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontFamily = nastaliqFontFamily
                                )
                            )
                            
                            // The divider separates the descriptive sentence from the detail lines
                            // that follow.
                            OrnamentalDivider()
                            
                            // The detail lines are literal strings and are not derived from any
                            // data, so changing the credited names, page count or version label
                            // means editing this text directly.
                            Text(
                                text = "شاعرِ اصلیت: مرحوم جمیل اکبر و نسیم فاروق",
                                modifier = Modifier.fillMaxWidth(),
                                color = colors.goldAccent,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleSmall
                            )
                            
                            Text(
                                text = "کل دستیاب صفحات: 105 صفحات (مکمل آف لائن)",
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )

                            Text(
                                text = "ورژن: 1.0",
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                }

                // The button is not stretched to full width. It is centered by the list's
                // CenterHorizontally alignment, and minimumInteractiveComponentSize keeps its
                // touch target at the Material minimum.
                item {
                    // Opens the cover page
                    Button(
                        onClick = onOpenCoverPage,
                        modifier = Modifier.minimumInteractiveComponentSize(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colors.goldAccent,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        )
                    ) {
                        // The label is a fixed Urdu string that does not change with appLanguage.
                        Text(text = "سرورق دیکھیں")
                    }
                }
            }
        }
    }
}
