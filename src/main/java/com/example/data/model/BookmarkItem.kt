/*
 * Records a bookmarked page with its Urdu title, category, save time and book id.
 */
package com.example.data.model

data class BookmarkItem(
    val pageNumber: Int,
    val titleUrdu: String,
    val categoryUrdu: String,
    val timestampMillis: Long,
    val bookId: String = "riyaz"
)
