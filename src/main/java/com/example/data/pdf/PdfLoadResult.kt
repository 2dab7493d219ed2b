/*
 * Outcome of loading a PDF, either its page count or an Urdu error message.
 */
package com.example.data.pdf

/**
 * Because the class is sealed, a when over it is exhaustive with just these two cases.
 */
sealed class PdfLoadResult {
    data class Success(val pageCount: Int) : PdfLoadResult()
    data class Error(val messageUrdu: String) : PdfLoadResult()
}
