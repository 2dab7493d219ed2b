/*
 * UI tests of the bookmarks and recents lists, driven through the real activity. NewUserRule runs
 * first and empties the stored preferences, so each test starts with no bookmarks and no recents.
 * Pages are reached through search, contents, go-to-page and the lists themselves. Each step waits
 * for the UI to show the result before the next tap.
 */
package com.example

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Year
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BookmarksRecentsTest {
    /**
     * Order 0 clears storage before the compose rule at order 1 starts the activity.
     */
    @get:Rule(order = 0) val newUser = NewUserRule()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    /**
     * Gives a node's top edge in root coordinates, so two list items can be compared by their
     * position.
     */
    private fun top(tag: String) = app.onNodeWithTag(tag).fetchSemanticsNode().boundsInRoot.top

    /**
     * Waits until the button's description turns to "remove bookmark". This shows the toggle has
     * taken effect before the test moves on.
     */
    private fun bookmarkThisPage() {
        app.waitForTag("reader_bookmark")
        app.tapTag("reader_bookmark")
        app.waitUntil(10_000) {
            app.onAllNodes(hasTestTag("reader_bookmark") and hasContentDescription("بک مارک ہٹائیں")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun bookmarksListOpenRemoveAndBack() {
        app.waitForText("کتب خانہ")
        // Index 1 is the second book card in the library, the Guldasta book.
        app.onAllNodesWithText("کھولیں")[1].performScrollTo().performClick() // Guldasta: its bookmark must stay out of the list
        bookmarkThisPage()
        app.tapTag("reader_back")
        app.openHome()
        app.tapTag("nav_bookmarks")
        // Guldasta's bookmark must not appear here, so the list is still empty.
        app.waitForTag("bookmarks_empty")
        app.tapTag("nav_home")
        app.tapTag("home_search_button")
        // Each page number typed into search finds the entry paired with it, which then opens in
        // the reader.
        for ((page, entry) in listOf(12 to "marsiya_12", 80 to "noha_80")) {
            app.onNodeWithTag("search_field").performTextReplacement("$page")
            app.tapTag("search_result_$entry")
            app.waitForText("صفحہ $page از 105")
            bookmarkThisPage()
            app.tapTag("reader_back")
        }
        app.tapTag("top_bar_back")
        app.tapTag("nav_bookmarks")
        assertEquals(setOf("80", "12"), app.tagsInList("bookmark_item_"))
        // 80 was bookmarked after 12 and is listed above it, so the newest bookmark comes first.
        assertTrue(top("bookmark_item_80") < top("bookmark_item_12"))
        // The item shows the entry title and the current year, so each bookmark carries the date
        // it was saved.
        app.onNodeWithTag("bookmark_item_80").assert(hasText("نوحہ 7")).assert(hasText(Year.now().toString(), substring = true))
        app.onNodeWithTag("bookmark_item_12").assert(hasText("مرثیہ 8"))
        app.tapTag("bookmark_item_12")
        app.waitForText("صفحہ 12 از 105")
        app.tapTag("reader_back")
        // A bookmark can be removed straight from the list, without opening the reader.
        app.tapTag("remove_bookmark_80")
        app.waitUntil(10_000) { !app.hasTag("bookmark_item_80") }
        assertEquals(setOf("12"), app.tagsInList("bookmark_item_"))
        app.tapTag("top_bar_back")
        app.waitForTag("contents_search_button")
        // After Back, the contents screen is showing and has no top-bar back arrow.
        assertFalse(app.hasTag("top_bar_back"))
    }

    @Test
    fun recentsListOpenAndLastRead() {
        app.openHome()
        app.tapTag("view_all_recents_button")
        // A new user has no recent reads.
        app.waitForTag("recents_empty")
        app.tapTag("top_bar_back")
        app.tapTag("nav_contents")
        app.tapTag("contents_entry_marsiya_5")
        app.waitForText("صفحہ 5 از 105")
        // Page 9 is visited and then page 5, so page 5 is the most recent read.
        for (page in listOf(9, 5)) {
            app.tapTag("reader_goto")
            app.onNodeWithTag("reader_goto_field").performTextInput("$page")
            app.onNodeWithText("جائیں").performClick()
            app.waitForText("صفحہ $page از 105")
        }
        app.tapTag("reader_back")
        app.tapTag("nav_home")
        app.tapTag("view_all_recents_button")
        // Waits until both items exist and 5 sits above 9, which means newest first.
        app.waitUntil(10_000) { app.hasTag("recent_item_9") && app.hasTag("recent_item_5") && top("recent_item_5") < top("recent_item_9") }
        assertEquals(setOf("5", "9"), app.tagsInList("recent_item_"))
        // A recent item shows the entry's title and its section name.
        app.onNodeWithTag("recent_item_9").assert(hasText("مرثیہ 5")).assert(hasText("مرثیے"))
        // "Open last" goes back to page 5, the last page viewed.
        app.tapTag("recents_open_last")
        app.waitForText("صفحہ 5 از 105")
        app.tapTag("reader_back")
        for (page in listOf(9, 5)) {
            app.tapTag("recent_item_$page")
            app.waitForText("صفحہ $page از 105")
            app.tapTag("reader_back")
        }
    }
}
