/*
 * Defines the home screen's logo, the row contents of three buttons and a 12 dp list gap. The book
 * and category buttons each place an 18 dp icon, a 6 dp spacer and a label in that order inside
 * the button's Row. The continue button holds text alone. Only the book label is bold.
 */
package com.example.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Category
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.R

/**
 * Unlike the about and splash logos, no size or clip modifier is set. The image therefore takes
 * its size from the drawable, within the parent's constraints, and keeps square corners.
 */
internal val homeLogo: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_launcher_art),
        "ریاض الحسین",
        contentScale = ContentScale.Crop,
    )
}

/**
 * The icon passes null as its description, so screen readers read only the label beside it rather
 * than announcing the action twice.
 */
internal val homeBookButton: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.MenuBook,
        null,
        Modifier.size(18.dp),
    )
    Spacer(Modifier.width(6.dp))
    Text(
        "کتاب پڑھیں",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * Matches the book button's icon size and spacing but leaves the label at normal weight.
 */
internal val homeCategoryButton: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Filled.Category,
        null,
        Modifier.size(18.dp),
    )
    Spacer(Modifier.width(6.dp))
    Text(
        "شعبہ جات",
        style = MaterialTheme.typography.labelLarge,
    )
}

internal val homeContinueButton: @Composable RowScope.() -> Unit = {
    Text(
        "جاری رکھیں",
        style = MaterialTheme.typography.labelLarge,
    )
}

internal val homeSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}
