/*
 * Checks every way out of home and the progress shown on the continue card. Each destination must
 * lead back to home on Back. The settings tab is the exception: it replaces home.
 */
package com.example

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Every way out of home, and the continue card's progress. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class HomeTest {
    @get:Rule(order = 0) val newUser = NewUserRule()
    /**
     * The activity starts after NewUserRule has cleared storage.
     */
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    /**
     * Taps a node by its tag, or by its content description when clickTag is null. It then waits
     * for the target screen, presses system Back and expects home again.
     */
    private fun opensThenBack(clickTag: String?, clickText: String? = null, shows: () -> Boolean) {
        if (clickTag != null) app.onNodeWithTag(clickTag).performClick() else app.onNodeWithContentDescription(clickText!!).performClick()
        app.waitUntil(10_000, shows)
        app.pressBack()
        app.waitForTag("hero_start_reading_button")
    }

    @Test
    fun homeReachesEveryScreenAndContinuesAtTheLastPage() {
        app.openHome()
        // Sets the reading position on the view model directly, without opening the reader.
        app.viewModel.onPageViewed(30)
        app.waitForText("صفحہ 30 از 105", substring = true)
        // Page 30 of 105 is 28.57%, shown as 28%, so the percentage is rounded down.
        app.onNodeWithText("مطالعہ پیشرفت: 28%").assertExists()

        // Continue opens the reader at page 30, while the hero button starts at page 1.
        opensThenBack("continue_reading_button") { app.hasText("صفحہ 30 از 105") && app.hasTag("reader_page_30") }
        opensThenBack("hero_start_reading_button") { app.hasText("صفحہ 1 از 105") }
        opensThenBack("home_search_button") { app.hasTag("search_field") }
        opensThenBack("hero_categories_button") { app.hasTag("category_row_marsiya") }
        opensThenBack("view_all_recents_button") { app.hasTag("recents_open_last") }
        // The noha category card opens contents filtered to noha, so no marsiya entry is shown.
        opensThenBack("cat_card_noha") { app.hasTag("contents_entry_noha_74") && !app.hasTag("contents_entry_marsiya_5") }
        opensThenBack(null, "کتب خانہ") { app.hasText("اپنی پسند کی کتاب منتخب کریں") }
        // The recent chip for page 30 comes from the onPageViewed call above.
        app.onNodeWithTag("recent_item_chip_30").performClick()
        app.waitUntil(10_000) { app.hasText("صفحہ 30 از 105") }
        app.pressBack()
        app.waitForTag("home_settings_button")
        app.onNodeWithTag("home_settings_button").performClick()
        app.waitForTag("theme_option_dark")
        // Settings is a tab of its own and replaces home rather than opening on top of it.
        assertFalse(app.hasTag("hero_start_reading_button"))
    }
}
