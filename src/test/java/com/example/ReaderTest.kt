/*
 * Reader tests for the main book and for Guldasta: paging, saving progress, bookmarks, the
 * go-to-page dialog and the error screen. The main book has 105 pages and Guldasta 227, as the
 * page captions show. Each book keeps its own last page and its own bookmarks. The last test draws
 * the reader directly with setContent, so it needs no real book file.
 */
package com.example

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.pdf.PdfBookManager
import com.example.data.pdf.PdfLoadResult
import com.example.ui.BookInitState
import com.example.ui.screens.PdfReaderScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The reader of the main book and of Guldasta, its go-to-page dialog and its error path. */
@RunWith(AndroidJUnit4::class)
// Tall, not wide: wider than 320 dp, a text field in a dialog never idles (robolectric#8460).
@Config(qualifiers = "h1600dp")
class ReaderTest {
    @get:Rule(order = 0) val newUser = NewUserRule()
    /**
     * The activity starts only after stored preferences are cleared.
     */
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    private fun click(tag: String) = app.onNodeWithTag(tag).performClick()
    /**
     * Waits for the reader's caption, which shows the page and the total.
     */
    private fun waitForPage(page: Int, of: Int = 105) = app.waitForText("صفحہ $page از $of")
    /**
     * The bookmark button's description says what a tap would do next, so it tells whether the
     * page is currently marked.
     */
    private fun waitForMark(marked: Boolean) =
        app.waitUntil(10_000) { app.hasContentDescription(if (marked) "بک مارک ہٹائیں" else "بک مارک کریں") }
    /**
     * Opens the dialog only when it is not already open, because an invalid entry keeps the dialog
     * open.
     */
    private fun goTo(input: String) {
        if (!app.hasTag("reader_goto_field")) click("reader_goto")
        app.onNodeWithTag("reader_goto_field").performTextReplacement(input)
        app.onNodeWithText("جائیں").performClick()
        // Waits until the jump, if any, has been applied before the caller checks the page.
        app.waitForIdle()
    }

    @Test
    fun mainBookSavesProgressAndRecentsBookmarksAndOpensContents() {
        app.openHome()
        click("hero_start_reading_button")
        waitForPage(1)
        app.waitForTag("reader_page_1")
        // Six taps from page 1 reach page 7.
        repeat(6) { click("reader_next") }
        waitForPage(7)
        app.waitForTag("reader_page_7")
        // The page counts as viewed once the pager settles on it.
        app.waitUntil(10_000) { app.viewModel.userPreferences.value.lastReadPage == 7 }
        click("reader_back")
        // Home's continue card and a recent chip both show page 7.
        app.waitUntil(10_000) { app.hasText("• صفحہ 7 از 105", substring = true) && app.hasTag("recent_item_chip_7") }

        click("continue_reading_card")
        waitForPage(7)
        click("reader_bookmark")
        waitForMark(true)
        click("reader_contents")
        app.waitForTag("contents_entry_index_2")
        // Contents opened from the reader always starts with the "all" filter.
        app.onNodeWithTag("contents_filter_all").assertIsSelected()
        assertTrue(app.hasTag("contents_entry_manqabat") && app.hasTag("contents_entry_marsiya_5"))

        click("top_bar_back")
        click("reader_back")
        click("nav_bookmarks")
        app.waitForTag("bookmark_item_7")
        click("bookmark_item_7")
        waitForPage(7)
        click("reader_bookmark")
        waitForMark(false)
        click("reader_back")
        // Unmarking the only bookmark and going back leaves the bookmarks list empty.
        app.waitForTag("bookmarks_empty")
    }

    @Test
    fun guldastaOpensAtItsLastPageWithoutContentsAndKeepsItsOwnBookmarks() {
        app.waitForText("کتب خانہ")
        // The second "open" button opens Guldasta, starting at page 1 of 227.
        app.onAllNodesWithText("کھولیں")[1].performClick()
        waitForPage(1, 227)
        // Guldasta has no contents button.
        assertFalse(app.hasTag("reader_contents"))
        goTo("150")
        waitForPage(150, 227)
        app.waitForTag("reader_page_150")
        click("reader_bookmark")
        waitForMark(true)
        click("reader_back")

        app.waitForText("کتب خانہ")
        app.onAllNodesWithText("کھولیں")[1].performClick()
        // Opening Guldasta again returns to page 150, which is still bookmarked.
        waitForPage(150, 227)
        waitForMark(true)
        click("reader_back")

        app.waitForText("کتب خانہ")
        app.onAllNodesWithText("کھولیں")[0].performClick()
        click("nav_bookmarks")
        app.waitForTag("bookmarks_empty")
        // Guldasta's bookmark does not appear in the main book's list.
        assertFalse(app.hasTag("bookmark_item_150"))
    }

    @Test
    fun goToPageClampsToTheBookAndIgnoresAFieldWithoutANumber() {
        app.openHome()
        click("hero_start_reading_button")
        waitForPage(1)
        // A number past the end jumps to the last page, 105.
        goTo("400")
        waitForPage(105)
        goTo("40")
        waitForPage(40)
        app.waitForTag("reader_page_40")
        // An empty field, letters or a lone minus sign change nothing: the dialog stays open and
        // the page stays at 40.
        for (input in listOf("", "abc", "-")) {
            goTo(input)
            assertTrue(app.hasTag("reader_goto_field") && app.hasText("صفحہ 40 از 105"))
        }
        // Cancel closes the dialog and keeps the page.
        app.onNodeWithText("منسوخ").performClick()
        app.waitUntil(5_000) { !app.hasTag("reader_goto_field") }
        assertTrue(app.hasText("صفحہ 40 از 105"))
    }

    @Test
    fun aBookFileThatCannotOpenShowsTheUrduErrorWithRetry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A manager for a file that does not exist returns an Error result from ensureInitialized.
        val manager = PdfBookManager(context, "missing.pdf")
        val result = runBlocking { manager.ensureInitialized() }
        assertTrue(result is PdfLoadResult.Error)
        var retried = 0
        app.runOnUiThread {
            // Replaces the app's content with the reader alone, in its error state, on the UI
            // thread.
            app.activity.setContent {
                // The fourth callback is retry, and it counts the taps.
                PdfReaderScreen(
                    1, BookInitState.Error((result as PdfLoadResult.Error).messageUrdu), manager, emptyList(),
                    {}, {}, {}, { retried++ }, {}
                )
            }
        }
        app.waitForText("کتاب کی فائل نہیں کھل سکی", substring = true)
        // The error screen shows neither the bookmark button nor any page.
        assertFalse(app.hasTag("reader_bookmark") || app.hasTag("reader_page_1"))
        click("reader_retry")
        // One tap on retry calls the callback exactly once.
        assertTrue(retried == 1)
    }
}
