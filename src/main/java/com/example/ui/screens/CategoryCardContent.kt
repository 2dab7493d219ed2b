/*
 * Renders the body of one category card. It shows a header with a round icon badge, the Urdu
 * title, an optional English title with the entry count, and an Urdu subtitle. Below that come a
 * page-range line and two right-aligned buttons. The buttons only forward to caller callbacks:
 * Read passes the category's starting PDF page, and Contents passes the whole category. As a
 * ColumnScope extension, it can only be called inside a Column's content.
 */
package com.example.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.example.data.model.BookCategory
import com.example.ui.theme.RiyazExtendedColors
import com.example.ui.theme.latinFontFamily

/**
 * count appears in two places: in the English line when bilingual, and in the Urdu page-range
 * line, which always shows.
 */
@Composable
internal fun ColumnScope.CategoryCardContent(
    category: BookCategory,
    count: Int,
    colors: RiyazExtendedColors,
    icon: ImageVector,
    isBilingual: Boolean,
    onOpenReader: (Int) -> Unit,
    onOpenCategoryContents: (BookCategory) -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The fill is goldAccent at 14% alpha, so the fully gold icon tint stays visible
            // against the same hue.
            Surface(
                modifier = Modifier.size(48.dp),
                shape = CircleShape,
                color = colors.goldAccent.copy(alpha = 0.14f),
                border = BorderStroke(1.dp, colors.cardBorder)
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // The English title is the accessibility description even when isBilingual is
                    // false, so screen readers get it in either mode.
                    Icon(
                        imageVector = icon,
                        contentDescription = category.titleEnglish,
                        tint = colors.goldAccent
                    )
                }
            }
            // weight(1f) gives this text column the Row width left after the 48dp badge and 12dp
            // gap, so long titles wrap instead of overflowing.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = category.titleUrdu,
                    color = colors.goldAccent,
                    style = MaterialTheme.typography.titleLarge
                )
                // The English line appears only in bilingual mode; for example, titleEnglish
                // "Prayers" with count 5 reads "Prayers • 5 entries".
                if (isBilingual) {
                    Text(
                        text = "${category.titleEnglish} • $count entries",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall.copy(fontFamily = latinFontFamily)
                    )
                }
                Text(
                    text = category.subtitleUrdu,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        Text(
            text = "${category.pageRangeLabel} • $count عنوانات",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying remember on both the callback and the category reuses the click lambda across
            // recompositions. It rebuilds only when either changes, so a new category's
            // startPdfPage is never missed.
            val openReaderLambda = remember(onOpenReader, category) {
                { onOpenReader(category.startPdfPage) }
            }
            OutlinedButton(
                onClick = openReaderLambda,
                modifier = Modifier.minimumInteractiveComponentSize().testTag("categories_read_${category.id}"),
                shape = RoundedCornerShape(10.dp),
                border = BorderStroke(1.dp, colors.cardBorder)
            ) {
                Text(
                    text = "Read",
                    color = colors.goldAccent
                )
            }

            // Keyed the same way as the Read lambda, so it always forwards the current category
            // object.
            val openCategoryLambda = remember(onOpenCategoryContents, category) {
                { onOpenCategoryContents(category) }
            }
            // This is a filled button: gold container with onPrimary content, unlike the outlined
            // Read button with gold text.
            Button(
                onClick = openCategoryLambda,
                modifier = Modifier.minimumInteractiveComponentSize().testTag("categories_contents_${category.id}"),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.goldAccent,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                Text(text = "Contents")
            }
        }
    }
}
