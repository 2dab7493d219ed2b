/*
 * Tells the UI whether the book is loading, ready, or failed.
 */
package com.example.ui

sealed class BookInitState {
    data object Loading : BookInitState()
    data class Ready(val pageCount: Int) : BookInitState()
    data class Error(val messageUrdu: String) : BookInitState()
}
