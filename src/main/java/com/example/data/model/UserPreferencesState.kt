/*
 * Immutable snapshot of user preferences: reading positions, bookmarks, recent reads, theme, font
 * scale and language. Each field has a default, so a bare constructor call gives a complete
 * initial state.
 */
package com.example.data.model

data class UserPreferencesState(
    val lastReadPage: Int = 1,
    val lastReadSection: String = "سرورق",
    val lastReadGuldastaPage: Int = 1,
    val bookmarks: List<BookmarkItem> = emptyList(),
    val recentReads: List<RecentReadItem> = emptyList(),
    val themeMode: AppThemeMode = AppThemeMode.DARK,
    val fontScale: AppFontScale = AppFontScale.MEDIUM,
    val appLanguage: AppLanguage = AppLanguage.URDU
)
