/*
 * Describes one poem: its category, PDF page, printed page number, whether the PDF contains it,
 * and an optional note.
 */
package com.example.data.model

data class PoemEntry(
    val id: String,
    val numberLabel: String,
    val titleUrdu: String,
    val poetUrdu: String,
    val category: BookCategory,
    val pdfPage: Int,
    val bookPageNumber: Int,
    val isAvailableInPdf: Boolean = true,
    val noteUrdu: String? = null
)
