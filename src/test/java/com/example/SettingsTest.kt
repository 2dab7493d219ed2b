/*
 * Drives MainActivity's settings screen for a fresh user. It checks that the theme, font-scale and
 * language choices reach the view model's stored preferences, and that the bookmark-clearing and
 * progress-reset rows change data only after their dialog is confirmed. It also checks that the
 * privacy dialog and the About screen open and close. Each test first calls openSettings, and the
 * assertions read preferences through the prefs getter while waitUntil polls for the asynchronous
 * writes.
 */
package com.example

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.width
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.model.AppFontScale
import com.example.data.model.AppLanguage
import com.example.data.model.AppThemeMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The settings take effect at once, the destructive ones only once confirmed; About. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsTest {
    /**
     * Order 0 puts NewUserRule outside the activity rule, so whatever it prepares is in place
     * before MainActivity launches.
     */
    @get:Rule(order = 0) val newUser = NewUserRule()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    /**
     * A getter rather than a stored value, so each read inside a waitUntil block sees the latest
     * emitted preferences.
     */
    private val prefs get() = app.viewModel.userPreferences.value

    private fun openSettings() {
        app.openHome()
        app.onNodeWithTag("home_settings_button").performClick()
        // Waiting for the dark-theme option marks the settings screen as shown before any click is
        // made.
        app.waitForTag("theme_option_dark")
    }

    @Test
    fun choicesTakeEffectAndDataIsClearedOnlyAfterConfirming() {
        openSettings()
        // A new user starts in dark theme, so the clicks below must change it.
        assertEquals(AppThemeMode.DARK, prefs.themeMode)
        app.onNodeWithTag("theme_option_light").performClick()
        app.onNodeWithTag("font_scale_large").performClick()
        app.onNodeWithTag("lang_option_bilingual").performClick()
        app.waitForText("Appearance & Theme")
        // Preference writes land asynchronously, so the test polls for up to 10 seconds instead of
        // asserting at once.
        app.waitUntil(10_000) { prefs.themeMode == AppThemeMode.LIGHT && prefs.fontScale == AppFontScale.LARGE }

        // Page 30 and a bookmark on page 12 are seeded through the view model so the destructive
        // rows have something to remove.
        app.viewModel.onPageViewed(30)
        app.viewModel.toggleBookmark(12)
        app.waitUntil(10_000) { prefs.lastReadPage == 30 && prefs.bookmarks.size == 1 }

        // Opens the row's dialog and dismisses it with the first text, then checks that page 30
        // and one bookmark are untouched. It then reopens the row and confirms with the given
        // text.
        fun cancelThenConfirm(row: String, confirm: String) {
            app.onNodeWithTag(row).performClick()
            app.onNodeWithText("منسوخ کریں").performClick()
            app.waitForIdle()
            assertEquals(30 to 1, prefs.lastReadPage to prefs.bookmarks.size)
            app.onNodeWithTag(row).performClick()
            app.onNodeWithText(confirm).performClick()
        }
        cancelThenConfirm("settings_clear_bookmarks", "جی ہاں، حذف کریں")
        app.waitUntil(10_000) { prefs.bookmarks.isEmpty() }
        // The bookmark is added again so the reset below can be shown to leave bookmarks alone.
        app.viewModel.toggleBookmark(12)
        app.waitUntil(10_000) { prefs.bookmarks.size == 1 }
        cancelThenConfirm("settings_reset_progress", "ہاں، ری سیٹ کریں")
        app.waitUntil(10_000) { prefs.lastReadPage == 1 && prefs.recentReads.isEmpty() }
        // The reset sets the page back to 1 and empties recents but keeps this bookmark. The
        // language chosen earlier survives both clears.
        assertEquals(1, prefs.bookmarks.size)
        assertEquals(AppLanguage.BILINGUAL, prefs.appLanguage)

        app.onNodeWithTag("settings_privacy_button").performClick()
        // The dialog counts as open once exactly two nodes carry the privacy text. Its button is
        // then pressed and must disappear.
        app.waitUntil(5_000) { app.onAllNodesWithText("رازداری کی معلومات").fetchSemanticsNodes().size == 2 }
        app.onNodeWithText("ٹھیک ہے").performClick()
        app.waitUntil(5_000) { !app.hasText("ٹھیک ہے") }
    }

    /**
     * A 1000dp-wide window must hold the scrolling list, found by its scroll-to-index action, to
     * at most 680dp.
     */
    @Test
    @Config(qualifiers = "w1000dp-h1200dp")
    fun wideWindowCapsTheListWidth() {
        openSettings()
        val width = app.onNode(hasScrollToIndexAction()).getBoundsInRoot().width
        assertTrue("list is $width wide", width <= 680.dp)
    }

    /**
     * About must show the 105-page count. Its cover button opens the reader at page 1 of 105, and
     * Back and the top-bar back then step through About to settings.
     */
    @Test
    fun aboutShowsTheBookAndOpensItsCover() {
        openSettings()
        app.onNodeWithTag("settings_about_button").performClick()
        app.waitForText("کل دستیاب صفحات: 105 صفحات (مکمل آف لائن)")
        app.onNodeWithText("سرورق دیکھیں").performClick()
        app.waitUntil(10_000) { app.hasText("صفحہ 1 از 105") }
        app.pressBack()
        app.waitForText("سرورق دیکھیں")
        app.onNodeWithTag("top_bar_back").performClick()
        app.waitForTag("theme_option_dark")
    }
}
