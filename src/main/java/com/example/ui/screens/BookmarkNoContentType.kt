package com.example.ui.screens

import com.example.data.model.BookmarkItem

// Default content type for bookmark list items: none
internal object BookmarkNoContentType : (BookmarkItem) -> Nothing? {
    /**
     * Every item gets null, so all items share one unspecified content type.
     */
    override fun invoke(item: BookmarkItem): Nothing? = null
}
