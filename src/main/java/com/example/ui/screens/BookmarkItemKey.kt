package com.example.ui.screens

import com.example.data.model.BookmarkItem

// Maps a list index to the key of the bookmark at that position
internal class BookmarkItemKey(
    private val key: (BookmarkItem) -> Any,
    private val items: List<BookmarkItem>,
) : (Int) -> Any {
    /**
     * Index must lie within items, else IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
