/*
 * Checks that the splash stays up until time passes and then hands over to the library with its
 * two books. It also checks that opening the main book replaces the library, so Back from home
 * finishes the activity.
 */
package com.example

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The start, the splash's hand-off and the library. */
@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule(order = 0) val newUser = NewUserRule()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashHandsOnToLibraryWhoseMainBookOpensHomeInPlaceOfIt() {
        // With the clock frozen, the splash can be seen before its hand-off. Advancing 2000 ms
        // then lets it pass, and auto-advance is turned back on for the later waits.
        app.mainClock.autoAdvance = false
        app.waitForIdle()
        app.onNodeWithText("Riyaz-ul-Hussain").assertExists()
        assertFalse(app.hasText("کتب خانہ"))
        app.mainClock.advanceTimeBy(2_000)
        app.mainClock.autoAdvance = true

        app.waitForText("کتب خانہ")
        // One open button per book; each book's cover is found by its title as content
        // description.
        assertEquals(2, app.onAllNodesWithText("کھولیں").fetchSemanticsNodes().size)
        listOf("ریاض الحسین", "گلدستہ عباس").forEach { title ->
            assertTrue(app.onAllNodesWithContentDescription(title).fetchSemanticsNodes().isNotEmpty())
        }

        app.openHome()
        // Home shows the main book's cover.
        assertTrue(app.hasContentDescription("ریاض الحسین"))
        // The library was popped, so Back from home leaves the app.
        app.pressBack()
        app.waitForIdle()
        assertTrue(app.activity.isFinishing)
    }
}
