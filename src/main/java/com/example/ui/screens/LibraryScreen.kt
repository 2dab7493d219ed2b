/*
 * Builds a scrollable library screen with a centred icon badge and heading, two book cards and a
 * footer credit. LibraryScreen handles the layout and passes each book's cover resource, texts and
 * click callback into BookCard. BookCard places the cover image beside a text column that ends
 * with an open button. Both composables read their accent and border colours from
 * LocalRiyazColors. Neither keeps any state of its own apart from the remembered scroll position,
 * so the caller handles navigation through the two lambdas.
 */
package com.example.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryBooks
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.R
import com.example.ui.theme.LocalRiyazColors
import com.example.ui.theme.nastaliqFontFamily

/**
 * The screen holds no state, and each lambda runs only when the button on its own card is tapped.
 * The caller's modifier starts the chain, so its modifiers apply before fillMaxSize and the
 * scroll.
 */
@Composable
fun LibraryScreen(
    onOpenRiyaz: () -> Unit,
    onOpenGuldasta: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading a CompositionLocal here makes this composable recompose when the provided colour set
    // changes.
    val colors = LocalRiyazColors.current

    // Scroll is applied before padding, so the 18/22dp insets scroll along with the content
    // instead of staying fixed. The remembered scroll state keeps the position across
    // recompositions.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 18.dp, vertical = 22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The badge uses the same accent colour at 12% alpha for the fill, 45% for the border and
        // full strength for the icon tint.
        Surface(
            shape = RoundedCornerShape(18.dp),
            color = colors.goldAccent.copy(alpha = 0.12f),
            border = BorderStroke(1.dp, colors.goldAccent.copy(alpha = 0.45f))
        ) {
            // A null description marks the icon as decorative, so accessibility services skip it
            // and reach the heading text below.
            Icon(
                imageVector = Icons.Filled.LibraryBooks,
                contentDescription = null,
                modifier = Modifier
                    .padding(15.dp)
                    .size(34.dp),
                tint = colors.goldAccent
            )
        }
        Spacer(Modifier.height(10.dp))
        // The copy keeps the rest of the headlineLarge style and swaps in only the font family and
        // weight.
        Text(
            text = "کتب خانہ",
            color = colors.goldAccent,
            style = MaterialTheme.typography.headlineLarge.copy(
                fontFamily = nastaliqFontFamily,
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = "اپنی پسند کی کتاب منتخب کریں",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontFamily = nastaliqFontFamily
            )
        )
        Spacer(Modifier.height(22.dp))

        // The pages string is shown exactly as given and is not computed from any page count.
        BookCard(
            imageRes = R.drawable.cover_riyaz,
            title = "ریاض الحسین",
            subtitle = "مرثیہ، نوحہ اور کلام",
            pages = "۱۰۵ صفحات • آف لائن مطالعہ",
            onClick = onOpenRiyaz
        )

        Spacer(Modifier.height(16.dp))

        // This card has the same layout as the first; only the resources, texts and callback
        // differ.
        BookCard(
            imageRes = R.drawable.cover_guldasta,
            title = "گلدستہ عباس",
            subtitle = "شاعر اہل بیت سید شاہ عباس الموسوی شگری",
            pages = "۲۲۷ صفحات • آف لائن مطالعہ",
            onClick = onOpenGuldasta
        )

        // The footer credit sits after a larger 24dp gap and uses label styles, not the nastaliq
        // font.
        Spacer(Modifier.height(24.dp))
        Text(
            text = "ACME SOFTWARE",
            color = colors.goldAccent,
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "Developed by Jane Doe",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Only the Button triggers onClick; the Card itself has no click handler, so taps elsewhere on the
 * card do nothing.
 */
@Composable
private fun BookCard(
    imageRes: Int,
    title: String,
    subtitle: String,
    pages: String,
    onClick: () -> Unit
) {
    val colors = LocalRiyazColors.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
        border = BorderStroke(1.dp, colors.cardBorder)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cover box is fixed at 104x148dp. Crop scales the image to fill the box and trims
            // the overflow, and clip then rounds the corners. The title doubles as the description
            // that screen readers announce.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = title,
                modifier = Modifier
                    .width(104.dp)
                    .height(148.dp)
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(14.dp))
            // weight(1f) gives the column whatever width is left. For example, a 360dp card minus
            // 26dp of padding, 104dp of image and 14dp of spacer leaves 218dp for the text.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = colors.goldAccent,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontFamily = nastaliqFontFamily,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Subtitles longer than two lines are cut off at the second line, because no
                // overflow style is set.
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontFamily = nastaliqFontFamily
                    )
                )
                Text(
                    text = pages,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(Modifier.height(4.dp))
                // The button text colour is fixed and does not come from the theme, so it stays
                // the same across colour schemes.
                Button(
                    onClick = onClick,
                    shape = RoundedCornerShape(11.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.goldAccent,
                        contentColor = Color(0xFF17120F)
                    )
                ) {
                    Text("کھولیں", fontFamily = nastaliqFontFamily, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
