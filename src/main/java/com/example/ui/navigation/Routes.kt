/*
 * Names every navigation route; patterns with a braced segment take an argument, which the helper
 * functions fill in.
 */
package com.example.ui.navigation

object Routes {
    const val SPLASH = "splash"
    const val HOME = "home"
    const val READER = "reader/{page}"
    const val GULDASTA_READER = "guldasta_reader/{page}"
    const val SEARCH = "search"
    const val BOOKMARKS = "bookmarks"
    const val CATEGORIES = "categories"
    const val CONTENTS = "contents"
    const val CONTENTS_WITH_CATEGORY = "contents/{categoryId}"
    const val RECENTS = "recents"
    const val ABOUT = "about"
    const val LIBRARY = "library"
    const val SETTINGS = "settings"

    /**
     * Out-of-range pages are clamped, so readerRoute(0) gives "reader/1" and readerRoute(300)
     * gives "reader/105"; the Guldasta route caps at 227 in the same way.
     */
    fun readerRoute(page: Int): String = "reader/${page.coerceIn(1, 105)}"
    fun guldastaReaderRoute(page: Int): String = "guldasta_reader/${page.coerceIn(1, 227)}"
    /**
     * With no argument the result is "contents/all".
     */
    fun contentsRoute(categoryId: String = "all"): String = "contents/$categoryId"
}
