/*
 * Keeps the reader's progress, bookmarks, recent-reads history and display settings in a single
 * Preferences DataStore, and exposes them as one flow of UserPreferencesState. Reads go through
 * userPreferences, which recovers from read errors, fills defaults, clamps page numbers and
 * decodes the two JSON lists. Each suspend writer runs one DataStore edit, so reading, changing
 * and rewriting a list happens inside a single transaction on the latest stored value. Bookmarks
 * and recents are stored as JSON array strings, and the private helpers at the end must agree on
 * field names.
 */
package com.example.data.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.example.data.model.AppFontScale
import com.example.data.model.AppLanguage
import com.example.data.model.AppThemeMode
import com.example.data.model.BookmarkItem
import com.example.data.model.RecentReadItem
import com.example.data.model.UserPreferencesState
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

/** The app's one preferences DataStore (one per process). */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

class UserPreferencesRepository(private val context: Context) {

    // These key names are the stored identifiers, so renaming one leaves data saved under the old
    // name unread.
    private object Keys {
        val LAST_READ_PAGE = intPreferencesKey("last_read_page")
        val LAST_READ_GULDASTA_PAGE = intPreferencesKey("last_read_guldasta_page")
        val LAST_READ_SECTION = stringPreferencesKey("last_read_section")
        val BOOKMARKS_JSON = stringPreferencesKey("bookmarks_json")
        val RECENTS_JSON = stringPreferencesKey("recents_json")
        val THEME_MODE = stringPreferencesKey("theme_mode")
        val FONT_SCALE = stringPreferencesKey("font_scale")
        val APP_LANGUAGE = stringPreferencesKey("app_language")
    }

    val userPreferences: Flow<UserPreferencesState> = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // An IOException while reading is replaced by empty preferences, so every field
                // falls back to its default instead of the flow failing. Other exceptions still
                // reach the collector.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            val lastPage = preferences[Keys.LAST_READ_PAGE] ?: 1
            // A stored page is clamped to 1..105, so a stored 0 becomes 1 and 300 becomes 105, and
            // the UI never receives an out-of-range page.
            val safeLastPage = lastPage.coerceIn(1, 105)
            val lastSection = preferences[Keys.LAST_READ_SECTION] ?: "سرورق"

            val bookmarks = decodeBookmarks(preferences[Keys.BOOKMARKS_JSON])
            val recents = decodeRecents(preferences[Keys.RECENTS_JSON])

            val lastGuldastaPage = preferences[Keys.LAST_READ_GULDASTA_PAGE] ?: 1
            // The second book uses its own range of 1..227, matching maxPage in
            // updateReadingProgress and toggleBookmark.
            val safeLastGuldastaPage = lastGuldastaPage.coerceIn(1, 227)

            // fromId receives null when the key was never written, so each fromId decides the
            // default.
            val themeMode = AppThemeMode.fromId(preferences[Keys.THEME_MODE])
            val fontScale = AppFontScale.fromId(preferences[Keys.FONT_SCALE])
            val language = AppLanguage.fromId(preferences[Keys.APP_LANGUAGE])

            UserPreferencesState(
                lastReadPage = safeLastPage,
                lastReadSection = lastSection,
                lastReadGuldastaPage = safeLastGuldastaPage,
                bookmarks = bookmarks,
                recentReads = recents,
                themeMode = themeMode,
                fontScale = fontScale,
                appLanguage = language
            )
        }

    // The page is clamped using 227 when bookId is "guldasta" and 105 for any other id, so page
    // 150 for "riyaz" is saved as 105. Only non-guldasta calls update the section and the recents
    // list. A guldasta call writes just its page.
    suspend fun updateReadingProgress(pageNumber: Int, titleUrdu: String, categoryUrdu: String, bookId: String = "riyaz") {
        val maxPage = if (bookId == "guldasta") 227 else 105
        val safePage = pageNumber.coerceIn(1, maxPage)
        val currentTime = System.currentTimeMillis()
        // The recents list is read, reordered and rewritten inside this one edit, so two quick
        // calls cannot overwrite each other's entries.
        context.dataStore.edit { preferences ->
            if (bookId == "guldasta") {
                preferences[Keys.LAST_READ_GULDASTA_PAGE] = safePage
            } else {
                preferences[Keys.LAST_READ_PAGE] = safePage
                // categoryUrdu is also kept as the last section, which userPreferences returns for
                // resuming.
                preferences[Keys.LAST_READ_SECTION] = categoryUrdu

                // Get existing recents
                val existingRecents = decodeRecents(preferences[Keys.RECENTS_JSON]).toMutableList()

                // Remove existing occurrence of this page to move it to top
                existingRecents.removeAll { it.pageNumber == safePage }

                // Add at top
                existingRecents.add(0, RecentReadItem(
                    pageNumber = safePage,
                    titleUrdu = titleUrdu,
                    categoryUrdu = categoryUrdu,
                    timestampMillis = currentTime
                ))

                // Keep only top 20 items
                // Newest entries come first and the list is capped at 20. Reading a page not in a
                // full list of 20 drops the oldest entry.
                preferences[Keys.RECENTS_JSON] = encodeRecents(existingRecents.take(20))
            }
        }
    }

    // The page is clamped the same way as in updateReadingProgress. A bookmark is identified by
    // page plus bookId, so page 12 can be bookmarked separately in each book. A new bookmark goes
    // to the front, keeping the list newest first.
    suspend fun toggleBookmark(pageNumber: Int, titleUrdu: String, categoryUrdu: String, bookId: String = "riyaz") {
        val maxPage = if (bookId == "guldasta") 227 else 105
        val safePage = pageNumber.coerceIn(1, maxPage)
        val currentTime = System.currentTimeMillis()
        context.dataStore.edit { preferences ->
            val existingList = decodeBookmarks(preferences[Keys.BOOKMARKS_JSON]).toMutableList()

            // Matching uses the clamped page, so calling with page 0 toggles the page-1 bookmark.
            val index = existingList.indexOfFirst { it.pageNumber == safePage && it.bookId == bookId }
            if (index >= 0) {
                // Remove it
                existingList.removeAt(index)
            } else {
                // Add it
                existingList.add(0, BookmarkItem(
                    pageNumber = safePage,
                    titleUrdu = titleUrdu,
                    categoryUrdu = categoryUrdu,
                    timestampMillis = currentTime,
                    bookId = bookId
                ))
            }
            // The whole list is rewritten each time. An empty list is stored as "[]" rather than
            // removing the key, and it decodes back to empty.
            preferences[Keys.BOOKMARKS_JSON] = encodeBookmarks(existingList)
        }
    }

    // pageNumber is not clamped here, so only entries whose stored page equals it exactly are
    // removed. With no match, the list is rewritten unchanged.
    suspend fun removeBookmark(pageNumber: Int, bookId: String = "riyaz") {
        context.dataStore.edit { preferences ->
            val existingList = decodeBookmarks(preferences[Keys.BOOKMARKS_JSON]).toMutableList()
            existingList.removeAll { it.pageNumber == pageNumber && it.bookId == bookId }
            preferences[Keys.BOOKMARKS_JSON] = encodeBookmarks(existingList)
        }
    }

    // With the key removed, decodeBookmarks sees null and returns an empty list.
    suspend fun clearAllBookmarks() {
        context.dataStore.edit { preferences ->
            preferences.remove(Keys.BOOKMARKS_JSON)
        }
    }

    // This resets only the first book's page, section and recents. LAST_READ_GULDASTA_PAGE,
    // bookmarks and settings stay as they are.
    suspend fun resetReadingProgress() {
        context.dataStore.edit { preferences ->
            preferences[Keys.LAST_READ_PAGE] = 1
            preferences[Keys.LAST_READ_SECTION] = "سرورق"
            preferences.remove(Keys.RECENTS_JSON)
        }
    }

    // Settings are stored by their id string and read back through fromId in userPreferences.
    suspend fun setThemeMode(mode: AppThemeMode) {
        context.dataStore.edit { preferences ->
            preferences[Keys.THEME_MODE] = mode.id
        }
    }

    suspend fun setFontScale(scale: AppFontScale) {
        context.dataStore.edit { preferences ->
            preferences[Keys.FONT_SCALE] = scale.id
        }
    }

    suspend fun setAppLanguage(language: AppLanguage) {
        context.dataStore.edit { preferences ->
            preferences[Keys.APP_LANGUAGE] = language.id
        }
    }

    // --- JSON Serialization Helpers ---

    private fun decodeBookmarks(json: String?): List<BookmarkItem> {
        // Null, empty or whitespace-only input gives an empty list without parsing.
        if (json.isNullOrBlank()) return emptyList()
        // Any failure, such as malformed JSON or an entry missing titleUrdu, drops the whole list
        // and returns it empty rather than partial.
        return runCatching {
            val array = JSONArray(json)
            List(array.length()) { i ->
                val obj = array.getJSONObject(i)
                // Missing timestampMillis loads as 0 and missing bookId as "riyaz", so older
                // entries without those fields load as first-book bookmarks. Pages clamp to 1..227
                // whatever the book.
                BookmarkItem(
                    pageNumber = obj.getInt("pageNumber").coerceIn(1, 227),
                    titleUrdu = obj.getString("titleUrdu"),
                    categoryUrdu = obj.getString("categoryUrdu"),
                    timestampMillis = obj.optLong("timestampMillis", 0L),
                    bookId = obj.optString("bookId", "riyaz")
                )
            }
        }.getOrDefault(emptyList())
    }

    // These field names must match the ones decodeBookmarks reads. List order is kept, so
    // newest-first survives a round trip.
    private fun encodeBookmarks(items: List<BookmarkItem>): String {
        val array = JSONArray()
        for (item in items) {
            val obj = JSONObject().apply {
                put("pageNumber", item.pageNumber)
                put("titleUrdu", item.titleUrdu)
                put("categoryUrdu", item.categoryUrdu)
                put("timestampMillis", item.timestampMillis)
                put("bookId", item.bookId)
            }
            array.put(obj)
        }
        return array.toString()
    }

    // The rules match decodeBookmarks, except pages clamp to 1..105 and no bookId is read, because
    // recents are only written for non-guldasta books.
    private fun decodeRecents(json: String?): List<RecentReadItem> {
        if (json.isNullOrBlank()) return emptyList()
        return runCatching {
            val array = JSONArray(json)
            List(array.length()) { i ->
                val obj = array.getJSONObject(i)
                RecentReadItem(
                    pageNumber = obj.getInt("pageNumber").coerceIn(1, 105),
                    titleUrdu = obj.getString("titleUrdu"),
                    categoryUrdu = obj.getString("categoryUrdu"),
                    timestampMillis = obj.optLong("timestampMillis", 0L)
                )
            }
        }.getOrDefault(emptyList())
    }

    // Writes the same four fields decodeRecents reads, in list order. The caller has already
    // trimmed the list to 20.
    private fun encodeRecents(items: List<RecentReadItem>): String {
        val array = JSONArray()
        for (item in items) {
            val obj = JSONObject().apply {
                put("pageNumber", item.pageNumber)
                put("titleUrdu", item.titleUrdu)
                put("categoryUrdu", item.categoryUrdu)
                put("timestampMillis", item.timestampMillis)
            }
            array.put(obj)
        }
        return array.toString()
    }
}
