/*
 * Exercises UserPreferencesRepository directly on the app's DataStore, reading the first value of
 * its preferences flow after each step. runBlocking lets each suspend write finish before the read
 * that follows it. NewUserRule runs around every test.
 */
package com.example

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.preferences.UserPreferencesRepository
import com.example.data.preferences.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The stored rules that progress, recents and bookmarks rest on. */
@RunWith(AndroidJUnit4::class)
class UserPreferencesRepositoryTest {
    @get:Rule val newUser = NewUserRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repo = UserPreferencesRepository(context)
    private suspend fun prefs() = repo.userPreferences.first()

    @Test
    fun recentsAreNewestFirstWithoutRepeatsAndCappedAtTwenty() = runBlocking {
        // Pages 1 to 25 leave recents as 25 down to 6. Re-reading 10 then moves it to the front
        // and drops its old entry, giving 10, 25..11, 9..6: twenty pages, with 6 last.
        for (page in 1..25) repo.updateReadingProgress(page, "t$page", "c")
        repo.updateReadingProgress(10, "again", "c")
        val pages = prefs().recentReads.map { it.pageNumber }
        assertEquals(20, pages.size)
        assertEquals(listOf(10, 25, 24), pages.take(3))
        assertEquals(6, pages.last())
        assertEquals(1, pages.count { it == 10 })
        assertEquals(10, prefs().lastReadPage)
    }

    @Test
    fun bookmarksToggleByPageAndBook() = runBlocking {
        repo.toggleBookmark(10, "a", "c")
        // The first call uses the default book, which the assertion shows as riyaz. The same page
        // in guldasta counts as a separate bookmark.
        repo.toggleBookmark(10, "b", "c", bookId = "guldasta")
        assertEquals(listOf("guldasta", "riyaz"), prefs().bookmarks.map { it.bookId })
        // Toggling the same page and book again removes it. removeBookmark needs both page and
        // book.
        repo.toggleBookmark(10, "a", "c")
        assertEquals(listOf("guldasta"), prefs().bookmarks.map { it.bookId })
        repo.removeBookmark(10, bookId = "guldasta")
        assertTrue(prefs().bookmarks.isEmpty())
    }

    @Test
    fun resetClearsOnlyTheMainBooksProgress() = runBlocking {
        repo.updateReadingProgress(30, "t", "مرثیے")
        repo.updateReadingProgress(50, "g", "g", bookId = "guldasta")
        repo.toggleBookmark(30, "t", "c")
        // Only the main-book update added a recent; the guldasta update added none.
        assertEquals(1, prefs().recentReads.size)
        // The reset returns the main book to page 1 and its default section and empties recents.
        // The guldasta page and the bookmark are kept.
        repo.resetReadingProgress()
        with(prefs()) {
            assertEquals(1 to "سرورق", lastReadPage to lastReadSection)
            assertTrue(recentReads.isEmpty())
            assertEquals(50, lastReadGuldastaPage)
            assertEquals(1, bookmarks.size)
        }
    }

    @Test
    fun damagedOrOutOfRangeStoredValuesReadAsSafeDefaults() = runBlocking {
        // Writes raw values under the repository's keys, bypassing its own writes. Broken JSON and
        // a recent without its other fields read as empty lists, page 500 is brought down to 105,
        // and an unknown theme falls back to dark.
        context.dataStore.edit {
            it[stringPreferencesKey("bookmarks_json")] = "{not json"
            it[stringPreferencesKey("recents_json")] = """[{"pageNumber":3}]"""
            it[intPreferencesKey("last_read_page")] = 500
            it[stringPreferencesKey("theme_mode")] = "neon"
        }
        with(prefs()) {
            assertTrue(bookmarks.isEmpty() && recentReads.isEmpty())
            assertEquals(105, lastReadPage)
            assertEquals(com.example.data.model.AppThemeMode.DARK, themeMode)
        }
    }
}
