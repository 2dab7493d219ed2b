/*
 * Runs the same tab walk at two window widths. Below 600 dp the bottom bar must appear, and from
 * 600 dp the rail; tags starting "nav_" and "rail_nav_" tell the two apart. The walk also checks
 * that search hides the navigation and that Back unwinds from search to contents to home.
 */
package com.example

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A bottom bar under 600 dp, a rail from 600 dp, only on the four top-level routes; Back from a tab goes home. */
@RunWith(AndroidJUnit4::class)
class NavigationTest {
    @get:Rule(order = 0) val newUser = NewUserRule()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    /**
     * Maps each top-level route to a tag that only that screen shows.
     */
    private val screens = mapOf(
        "home" to "hero_start_reading_button", "contents" to "contents_entry_index_2",
        "bookmarks" to "bookmarks_empty", "settings" to "theme_option_dark"
    )

    /**
     * prefix names the navigation kind under test; other names the kind that must never appear at
     * this width.
     */
    private fun tabsLeadToTheirScreens(prefix: String, other: String) {
        app.openHome()
        for ((route, shows) in screens) {
            app.onNodeWithTag("$prefix$route").performClick()
            app.waitForTag(shows)
            app.onNodeWithTag("$prefix$route").assertIsSelected()
            // The other kind of navigation is never shown on any tab.
            assertFalse(app.hasTag("${other}home"))
        }
        app.onNodeWithTag("${prefix}contents").performClick()
        app.waitForTag("contents_search_button")
        app.onNodeWithTag("contents_search_button").performClick()
        app.waitForTag("search_field")
        // Search is not a top-level route, so it shows no navigation.
        assertFalse(app.hasTag("${prefix}home"))
        // Tabs do not pile up: Back leaves search, then the contents tab goes back to home.
        app.pressBack()
        app.waitForTag("contents_search_button")
        app.pressBack()
        app.waitForTag("hero_start_reading_button")
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun narrowWindowShowsTheBottomBar() = tabsLeadToTheirScreens("nav_", "rail_nav_")

    @Test
    @Config(qualifiers = "w700dp-h1200dp")
    fun wideWindowShowsTheRail() = tabsLeadToTheirScreens("rail_nav_", "nav_")
}
