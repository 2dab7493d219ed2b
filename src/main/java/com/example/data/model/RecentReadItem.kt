/*
 * Immutable value that pairs a page number with its Urdu title, its Urdu category and a
 * millisecond timestamp.
 */
package com.example.data.model

data class RecentReadItem(
    val pageNumber: Int,
    val titleUrdu: String,
    val categoryUrdu: String,
    val timestampMillis: Long
)
