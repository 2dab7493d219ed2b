/*
 * Changes progress, bookmarks, Guldasta's page and all three settings in one activity. It closes
 * that activity, launches a new one and reads the values back. Each launch builds its own view
 * model, so anything carried over must have come from storage. NewUserRule clears storage only
 * once, before the first launch.
 */
package com.example

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.model.AppFontScale
import com.example.data.model.AppLanguage
import com.example.data.model.AppThemeMode
import com.example.data.model.UserPreferencesState
import com.example.ui.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** What the user did survives closing the app and starting it again. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class PersistenceTest {
    @get:Rule(order = 0) val newUser = NewUserRule()
    /**
     * An empty compose rule launches no activity, so the test can start and close two activities
     * one after the other.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * onActivity runs its block before returning, so state is assigned by the time it is read.
     */
    private fun ActivityScenario<MainActivity>.prefs(): UserPreferencesState {
        lateinit var state: UserPreferencesState
        onActivity { state = ViewModelProvider(it)[MainViewModel::class.java].userPreferences.value }
        return state
    }

    @Test
    fun progressBookmarksRecentsAndSettingsSurviveARestart() {
        ActivityScenario.launch(MainActivity::class.java).use { first ->
            first.onActivity {
                with(ViewModelProvider(it)[MainViewModel::class.java]) {
                    onPageViewed(42)
                    toggleBookmark(42)
                    // Guldasta keeps its own last page, separate from the main book.
                    onPageViewed(7, bookId = "guldasta")
                    setThemeMode(AppThemeMode.LIGHT)
                    setFontScale(AppFontScale.SMALL)
                    setAppLanguage(AppLanguage.BILINGUAL)
                }
            }
            // Waits until the last settings written are visible before closing. Otherwise the
            // second launch could read older values.
            compose.waitUntil(10_000) { first.prefs().appLanguage == AppLanguage.BILINGUAL && first.prefs().bookmarks.isNotEmpty() }
        }
        // A new activity, view model and repository read back what was stored.
        ActivityScenario.launch(MainActivity::class.java).use { second ->
            compose.openHome()
            compose.waitForText("صفحہ 42 از 105", substring = true)
            // The bilingual setting shows the English title next to the Urdu one.
            assertTrue(compose.hasText("Riyaz-ul-Hussain"))
            with(second.prefs()) {
                assertEquals(listOf(42), bookmarks.map { it.pageNumber })
                // Only the main book's page appears in recents; Guldasta's page 7 does not.
                assertEquals(listOf(42), recentReads.map { it.pageNumber })
                assertEquals(7, lastReadGuldastaPage)
                assertEquals(AppThemeMode.LIGHT to AppFontScale.SMALL, themeMode to fontScale)
            }
        }
    }
}
