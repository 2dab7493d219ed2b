/*
 * Renders a stateless settings screen: every current value comes in through prefs and every change
 * goes out through a callback, so the screen never writes preferences itself. A Scaffold holds a
 * width-capped LazyColumn of cards for theme, interface language, text size, the two destructive
 * actions, the about and privacy rows, and a decorative footer. Radio selections are worked out
 * from prefs on each composition, so a choice shows only after the caller passes back an updated
 * state. Three local boolean flags open AlertDialogs, and only the confirm buttons of the two
 * destructive dialogs invoke onResetProgress or onClearBookmarks.
 */
package com.example.ui.screens

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.BookmarkRemove
import androidx.compose.material.icons.filled.Brightness6
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.model.AppFontScale
import com.example.data.model.AppLanguage
import com.example.data.model.AppThemeMode
import com.example.data.model.UserPreferencesState
import com.example.ui.components.RiyazGoldCard
import com.example.ui.components.RiyazTopBar
import com.example.ui.theme.latinFontFamily
import com.example.ui.theme.LocalRiyazColors

/**
 * Settings & Preferences (ترتیبات)
 *
 * Sections:
 *  1. Appearance (Theme)
 *  2. Preferred App Language
 *  3. Learner Text Size Preference
 *  4. Reset Learning Progress
 *  5. Clear Bookmarks
 *  6. About / Version info
 *  7. Privacy Info
 */
@Composable
fun SettingsScreen(
    prefs: UserPreferencesState,
    onSelectTheme: (AppThemeMode) -> Unit,
    onSelectFontScale: (AppFontScale) -> Unit,
    onSelectLanguage: (AppLanguage) -> Unit,
    onResetProgress: () -> Unit,
    onClearBookmarks: () -> Unit,
    onOpenAbout: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A custom colour set is read from a composition local. Its goldAccent, crimsonAccent and
    // cardBorder tint headers, icons, radio buttons and dividers throughout, so they follow
    // whichever provider wraps this screen.
    val riyazColors = LocalRiyazColors.current
    // This is computed once per composition and read by every section. Only the BILINGUAL value
    // adds the English secondary labels under the Urdu ones, and any other language value shows
    // Urdu alone. A language change therefore recomposes the whole screen with or without those
    // labels.
    val isBilingual = (prefs.appLanguage == AppLanguage.BILINGUAL)

    // Each dialog flag is plain remember state local to this composable, not rememberSaveable, so
    // an open dialog is not restored if the composition is recreated. The three flags are
    // independent of each other, and each is set only from its own row.
    var showResetDialog by remember { mutableStateOf(false) }
    // Only the clear-bookmarks row sets this flag, and every exit path of its dialog resets it to
    // false.
    var showClearBookmarksDialog by remember { mutableStateOf(false) }
    // Only the privacy row sets this flag. The privacy dialog only informs, so no callback runs
    // when it closes.
    var showPrivacyDialog by remember { mutableStateOf(false) }

    // The Scaffold hands paddingValues to its content. The Box below applies them, so the list
    // starts beneath the top bar instead of under it.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            RiyazTopBar(
                titleUrdu = "ترتیبات",
                titleEnglish = "Settings",
                appLanguage = prefs.appLanguage
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopCenter
        ) {
            // widthIn(max = 680.dp) followed by fillMaxSize caps the list width. Together with the
            // Box's TopCenter alignment, this centres the column on wide screens and leaves phones
            // at full width.
            LazyColumn(
                modifier = Modifier
                    .widthIn(max = 680.dp)
                    .fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // 1) APPEARANCE THEME SELECTION
                item {
                    // In the theme card, the header carries an English caption only in bilingual
                    // mode. The option list has one row per AppThemeMode entry, so a new enum
                    // entry adds a row here without any change to this code.
                    RiyazGoldCard(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            // The header row places the icon and the title block 10 dp apart and
                            // centres them vertically against each other.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                // Every header icon has a null contentDescription because it is
                                // decorative. The title text beside it carries the meaning for
                                // accessibility services.
                                Icon(
                                    imageVector = Icons.Filled.Brightness6,
                                    contentDescription = null,
                                    tint = riyazColors.goldAccent
                                )
                                Column {
                                    Text(
                                        text = "ایپ کی تھیم",
                                        style = MaterialTheme.typography.titleMedium,
                                        color = riyazColors.goldAccent
                                    )
                                    // This caption appears only when isBilingual is true.
                                    // Otherwise the Column holds the Urdu title alone, and the
                                    // header is one line shorter.
                                    if (isBilingual) {
                                        Text(
                                            text = "Appearance & Theme",
                                            style = MaterialTheme.typography.labelSmall.copy(fontFamily = latinFontFamily),
                                            color = MaterialTheme.colorScheme.onSurfaceVariant
                                        )
                                    }
                                }
                            }

                            // This gap separates the header from the option rows. The language and
                            // text-size cards use the same 8 dp gap, so the three cards stay
                            // visually aligned.
                            Spacer(modifier = Modifier.height(8.dp))

                            // Each row gets a test tag built from mode.id: an entry whose id is x
                            // is tagged theme_option_x. Ids must therefore differ within the enum
                            // for a test to find a single node.
                            AppThemeMode.entries.forEach { mode ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .minimumInteractiveComponentSize()
                                        .clickable {
                                            // The whole row, including its vertical padding,
                                            // responds to taps, because clickable comes before
                                            // padding in the chain.
                                            // minimumInteractiveComponentSize keeps the touch
                                            // target at least the Material minimum even when the
                                            // text is short.
                                            onSelectTheme(mode)
                                        }
                                        .testTag("theme_option_${mode.id}")
                                        .padding(vertical = 4.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // Selection is not stored here. The entry equal to
                                    // prefs.themeMode shows as selected, so a tap shows no change
                                    // until the caller feeds back new prefs. A tap on the radio
                                    // itself goes to its own onClick rather than the row's, and
                                    // both paths call onSelectTheme with the same mode.
                                    RadioButton(
                                        selected = prefs.themeMode == mode,
                                        onClick = { onSelectTheme(mode) },
                                        colors = RadioButtonDefaults.colors(
                                            selectedColor = riyazColors.goldAccent
                                        )
                                    )
                                    // The Urdu label sits on top, and an optional English line
                                    // sits under it.
                                    Column {
                                        Text(
                                            text = mode.labelUrdu,
                                            style = MaterialTheme.typography.bodyLarge,
                                            color = MaterialTheme.colorScheme.onSurface
                                        )
                                        // Only in bilingual mode does the English label appear.
                                        // Its style is labelSmall with just the font family
                                        // switched to latinFontFamily for the Latin-script text.
                                        if (isBilingual) {
                                            Text(
                                                text = mode.labelEnglish,
                                                style = MaterialTheme.typography.labelSmall.copy(fontFamily = latinFontFamily),
                                                color = MaterialTheme.colorScheme.onSurfaceVariant
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // 2) PREFERRED APP LANGUAGE
                item {
                    // The language card follows the theme card's pattern, except that its header
                    // has no English caption even in bilingual mode.
                    RiyazGoldCard(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Language,
                                    contentDescription = null,
                                    tint = riyazColors.goldAccent
                                )
                                Text(
                                    text = "انٹرفیس کی زبان",
                                    style = MaterialTheme.typography.titleMedium,
                                    color = riyazColors.goldAccent
                                )
                            }

                            Spacer(modifier = Modifier.height(8.dp))

                            // Choosing BILINGUAL here flips isBilingual on the next composition.
                            // That is why the English labels in this same list appear only once
                            // that mode has come back through prefs.
                            AppLanguage.entries.forEach { langMode ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .minimumInteractiveComponentSize()
                                        .clickable {
                                            // The row and the radio button both forward the same
                                            // langMode, so either tap target gives the caller the
                                            // same value.
                                            onSelectLanguage(langMode)
                                        }
                                        .testTag("lang_option_${langMode.id}")
                                        .padding(vertical = 4.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // The selected entry is the one equal to prefs.appLanguage. No
                                    // local copy is kept, so the radio buttons and isBilingual
                                    // always agree with the same prefs value.
                                    RadioButton(
                                        selected = prefs.appLanguage == langMode,
                                        onClick = { onSelectLanguage(langMode) },
                                        colors = RadioButtonDefaults.colors(
                                            selectedColor = riyazColors.goldAccent
                                        )
                                    )
                                    Column {
                                        Text(
                                            text = langMode.labelUrdu,
                                            style = MaterialTheme.typography.bodyLarge,
                                            color = MaterialTheme.colorScheme.onSurface
                                        )
                                        if (isBilingual) {
                                            Text(
                                                text = langMode.labelEnglish,
                                                style = MaterialTheme.typography.labelSmall.copy(fontFamily = latinFontFamily),
                                                color = MaterialTheme.colorScheme.onSurfaceVariant
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // 3) LEARNER TEXT SIZE PREFERENCE
                item {
                    // In the text-size card the options run side by side in one row instead of
                    // stacking. They show only their Urdu labels, whatever the language mode.
                    RiyazGoldCard(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.FormatSize,
                                    contentDescription = null,
                                    tint = riyazColors.goldAccent
                                )
                                Text(
                                    text = "تحریر کا سائز",
                                    style = MaterialTheme.typography.titleMedium,
                                    color = riyazColors.goldAccent
                                )
                            }

                            Spacer(modifier = Modifier.height(8.dp))

                            // Each child of this row takes weight(1f), so SpaceBetween has no
                            // spare width to distribute, and the entries split the row equally.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // weight(1f) on every option divides the row evenly. The list is
                                // at most 680 dp wide; after 16 dp content padding and 16 dp card
                                // padding on each side, 616 dp remains, so three entries would get
                                // about 205 dp each. A long label wraps inside its share.
                                AppFontScale.entries.forEach { scale ->
                                    Row(
                                        modifier = Modifier
                                            .weight(1f)
                                            .minimumInteractiveComponentSize()
                                            .clickable { onSelectFontScale(scale) }
                                            .testTag("font_scale_${scale.id}"),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        // The selected option is the entry equal to
                                        // prefs.fontScale. The row's clickable and the radio's
                                        // onClick both send the same scale.
                                        RadioButton(
                                            selected = prefs.fontScale == scale,
                                            onClick = { onSelectFontScale(scale) },
                                            colors = RadioButtonDefaults.colors(
                                                selectedColor = riyazColors.goldAccent
                                            )
                                        )
                                        // Only labelUrdu is shown, in both language modes, with no
                                        // English line beneath it.
                                        Text(
                                            text = scale.labelUrdu,
                                            style = MaterialTheme.typography.bodyMedium,
                                            color = MaterialTheme.colorScheme.onSurface
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // 4) RESET ACTIONS & DATA
                item {
                    // This card groups the two destructive actions. Neither row acts directly:
                    // each only sets its dialog flag, and the crimson icon tint sets them apart
                    // from the gold informational rows. The bookmark subtitle reads
                    // prefs.bookmarks.size on each composition, so the count updates once the
                    // caller passes new prefs.
                    RiyazGoldCard(modifier = Modifier.fillMaxWidth()) {
                        // The padding here is vertical only, because each SettingsActionRow pads
                        // itself horizontally. This lets the row ripple span the full card width.
                        Column(modifier = Modifier.padding(vertical = 4.dp)) {
                            // Option: Reset Progress
                            SettingsActionRow(
                                icon = Icons.Filled.RestartAlt,
                                titleUrdu = "مطالعہ کی پیشرفت ری سیٹ کریں",
                                subtitleUrdu = "آخری صفحہ اور حالیہ مطالعہ کا ریکارڈ صاف کریں",
                                iconTint = riyazColors.crimsonAccent,
                                onClick = { showResetDialog = true },
                                modifier = Modifier.testTag("settings_reset_progress")
                            )

                            // The divider sits between the two rows and uses the theme's card
                            // border colour rather than the default divider colour.
                            HorizontalDivider(color = riyazColors.cardBorder)

                            // Option: Clear Bookmarks
                            SettingsActionRow(
                                icon = Icons.Filled.BookmarkRemove,
                                titleUrdu = "تمام محفوظ صفحات حذف کریں",
                                subtitleUrdu = "محفوظ کردہ بک مارکس (${prefs.bookmarks.size}) صاف کریں",
                                iconTint = riyazColors.crimsonAccent,
                                onClick = { showClearBookmarksDialog = true },
                                modifier = Modifier.testTag("settings_clear_bookmarks")
                            )
                        }
                    }
                }

                // 5) ABOUT APP, VERSION AND PRIVACY INFO
                item {
                    // In this card, the about row hands onOpenAbout straight to the row, so what
                    // it opens is left to the caller. The privacy row instead opens a dialog kept
                    // inside this screen.
                    RiyazGoldCard(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(vertical = 4.dp)) {
                            // The row tints its icon gold, matching the informational style, and
                            // carries a test tag for UI tests.
                            SettingsActionRow(
                                icon = Icons.Filled.Info,
                                titleUrdu = "تعارفِ ایپ (ریاض الحسین)",
                                subtitleUrdu = "کتاب، شعرا اور ورژن 1.0 کی تفصیل",
                                iconTint = riyazColors.goldAccent,
                                onClick = onOpenAbout,
                                modifier = Modifier.testTag("settings_about_button")
                            )

                            // This divider separates the two information rows, as in the actions
                            // card.
                            HorizontalDivider(color = riyazColors.cardBorder)

                            // The subtitle only shows a fixed short text. The full privacy text
                            // lives in the dialog that this row opens.
                            SettingsActionRow(
                                icon = Icons.Filled.PrivacyTip,
                                titleUrdu = "رازداری کی معلومات",
                                subtitleUrdu = "مکمل آف لائن ایپ — کوئی ذاتی ڈیٹا جمع نہیں ہوتا",
                                iconTint = riyazColors.goldAccent,
                                onClick = { showPrivacyDialog = true },
                                modifier = Modifier.testTag("settings_privacy_button")
                            )
                        }
                    }
                }

                // 6) FOOTER CARD
                item {
                    // Decorative Islamic quote card
                    // Elevation is set to zero, so the tinted container and the 1 dp border alone
                    // set this card apart from the gold cards above.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.dp),
                        colors = CardDefaults.elevatedCardColors(
                            containerColor = riyazColors.goldAccent.copy(alpha = 0.06f)
                        ),
                        border = BorderStroke(1.dp, riyazColors.goldAccent.copy(alpha = 0.25f))
                    ) {
                        // The content is centred horizontally. Each Text also sets
                        // TextAlign.Center, so wrapped lines stay centred within the text block.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The style keeps titleMedium and overrides only fontSize to 24 sp, so
                            // the weight and other attributes still come from the theme.
                            Text(
                                text = "﴿ وَقُل رَّبِّ زِدْنِي عِلْمًا ﴾",
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontSize = 24.sp
                                ),
                                color = riyazColors.goldAccent,
                                textAlign = TextAlign.Center
                            )
                            // A small fixed gap separates the larger heading line from the smaller
                            // line below it.
                            Spacer(modifier = Modifier.height(6.dp))
                            // An explicit 24 sp lineHeight keeps wrapped lines evenly spaced,
                            // regardless of the bodyMedium default.
                            Text(
                                text = "الٰہی مجھے علم میں مزید ترقی عطا فرمائے",
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp
                            )
                        }
                    }
                }
            }
        }
    }

    // -------------- DIALOGS --------------

    // Reset Dialog
    if (showResetDialog) {
        // AlertDialog opens in its own window, so placing it after the Scaffold does not affect
        // layout. Confirm calls onResetProgress and then clears the flag. The cancel button, back
        // press or an outside tap only clear the flag, so the callback runs only on explicit
        // confirmation.
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onResetProgress()
                        showResetDialog = false
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = riyazColors.crimsonAccent)
                ) {
                    // The confirm text uses crimsonAccent through the button colours, matching the
                    // crimson icon on the row that opened this dialog.
                    Text("ہاں، ری سیٹ کریں")
                }
            },
            dismissButton = {
                TextButton(onClick = { showResetDialog = false }) {
                    // Cancel only clears the flag, and nothing else changes.
                    Text("منسوخ کریں")
                }
            },
            title = {
                Text(
                    text = "مطالعہ کی پیشرفت صاف کریں؟",
                    style = MaterialTheme.typography.titleLarge,
                    color = riyazColors.goldAccent
                )
            },
            text = {
                Column {
                    // The body text says that bookmarks stay and only the last-page marker is
                    // cleared. Keep this wording in step with whatever the caller's
                    // onResetProgress handler removes.
                    Text(
                        text = "کیا آپ واقعی \"Resume Reading\" اور \"You Were On Page\" کا ریکارڈ مٹانا چاہتے ہیں؟ آپ کے محفوظ کردہ بک مارکس جوں کے توں رہیں گے، صرف آخری صفحے کا نشان ختم ہوگا۔",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            },
            shape = RoundedCornerShape(18.dp)
        )
    }

    // Clear Bookmarks Dialog
    if (showClearBookmarksDialog) {
        // This dialog follows the reset dialog's pattern: only confirm calls onClearBookmarks,
        // before it clears the flag. The body reads prefs.bookmarks.size at composition, so the
        // number shown is the current count while the dialog is open.
        AlertDialog(
            onDismissRequest = { showClearBookmarksDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onClearBookmarks()
                        showClearBookmarksDialog = false
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = riyazColors.crimsonAccent)
                ) {
                    // The confirm text takes crimsonAccent from the button colours, the same
                    // treatment as the reset dialog.
                    Text("جی ہاں، حذف کریں")
                }
            },
            dismissButton = {
                TextButton(onClick = { showClearBookmarksDialog = false }) {
                    // Cancel only clears the flag and leaves the bookmarks untouched.
                    Text("منسوخ کریں")
                }
            },
            title = {
                Text(
                    text = "محفوظ صفحات حذف کریں؟",
                    style = MaterialTheme.typography.titleLarge,
                    color = riyazColors.goldAccent
                )
            },
            text = {
                Text(
                    text = "کیا آپ واقعی تمام محفوظ شدہ صفحات (${prefs.bookmarks.size}) حذف کرنا چاہتے ہیں؟ یہ عمل واپس نہیں ہوگا۔",
                    style = MaterialTheme.typography.bodyMedium
                )
            },
            shape = RoundedCornerShape(18.dp)
        )
    }

    // Privacy Dialog
    if (showPrivacyDialog) {
        // This dialog has a confirm button and no dismiss button. Every way out, including back
        // press and an outside tap, just clears the flag, and no callback runs.
        AlertDialog(
            onDismissRequest = { showPrivacyDialog = false },
            confirmButton = {
                TextButton(onClick = { showPrivacyDialog = false }) {
                    // The colour and bold weight are set on the Text itself rather than through
                    // button colours, unlike the destructive dialogs.
                    Text("ٹھیک ہے", color = riyazColors.goldAccent, fontWeight = FontWeight.Bold)
                }
            },
            title = {
                Text(
                    text = "رازداری کی معلومات",
                    style = MaterialTheme.typography.titleLarge,
                    color = riyazColors.goldAccent
                )
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The three paragraphs are fixed strings with their numbering typed into the
                    // text. Reordering or removing one means renumbering the others by hand.
                    Text(
                        text = "1. مکمل آف لائن تجربہ: اس ایپ کے تمام علمی، انٹرایکٹو، اور حوالہ سے متعلق ٹولز آپ کے دوران ایم فون پر لوکل ہیں۔ آپ کا داخلی ڈیٹا کسی بھی دوسرے سرور پر ارسال نہیں ہوتا۔",
                        style = MaterialTheme.typography.bodySmall
                    )
                    // This is the second fixed paragraph. The Column's 8 dp spacing separates it
                    // from its neighbours.
                    Text(
                        text = "2. کم سے کم اجازت نامے: ہم نے فلش سسٹم اینیم اینڈروائیڈ TTS پلے کے علاوہ آپ کی ایم فون کی لوکیشن، کال لسٹ، اسٹوریج یا ذاتی فائلز تک رسائی نہیں لی۔",
                        style = MaterialTheme.typography.bodySmall
                    )
                    // This is the last paragraph. It is styled bodySmall like the others, so the
                    // dialog body scales with the theme's small text size.
                    Text(
                        text = "3. ڈیٹا کی حفاظت: آپ کی مطالعہ کی پیشرفت اور بک مارکس آپ کے انڈرائیڈ آلے میں محفوظ (Secure) فائلوں کے طور پر رہتے ہیں۔",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            },
            shape = RoundedCornerShape(18.dp)
        )
    }
}

/**
 * Draws one full-width tappable row: a leading tinted icon, a title and subtitle stacked in the
 * middle, and a trailing arrow. The caller's modifier comes first in the chain, so a test tag
 * passed in applies to the whole clickable row. Every row that the screen passes here uses null
 * icon descriptions and relies on the texts for meaning.
 */
@Composable
private fun SettingsActionRow(
    icon: ImageVector,
    titleUrdu: String,
    subtitleUrdu: String,
    iconTint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The order matters: clickable before padding makes the ripple and hit area include the 16 dp
    // and 14 dp insets. minimumInteractiveComponentSize keeps short rows at least the Material
    // touch size.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .minimumInteractiveComponentSize()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The leading icon takes the caller's tint, so the same layout shows crimson for
        // destructive rows and gold for informational ones.
        Icon(imageVector = icon, contentDescription = null, tint = iconTint)
        // weight(1f) gives the text column all remaining width. This pushes the arrow to the far
        // end and makes long subtitles wrap instead of overlapping it.
        Column(modifier = Modifier.weight(1f)) {
            // The title uses titleSmall in onSurface, so it stands out above the muted subtitle.
            Text(
                text = titleUrdu,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface
            )
            // The subtitle uses onSurfaceVariant, the same muted colour the screen uses for
            // secondary English labels.
            Text(
                text = subtitleUrdu,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // The auto-mirrored arrow flips in a right-to-left layout, so it points toward the end of
        // the row in either direction.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
