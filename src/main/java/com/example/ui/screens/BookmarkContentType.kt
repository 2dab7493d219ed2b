package com.example.ui.screens

import com.example.data.model.BookmarkItem

// Maps a list index to the content type of the bookmark at that position
internal class BookmarkContentType(
    private val contentType: (BookmarkItem) -> Any?,
    private val items: List<BookmarkItem>,
) : (Int) -> Any? {
    /**
     * Index must lie within items, else IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
