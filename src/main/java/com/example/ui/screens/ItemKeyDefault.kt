package com.example.ui.screens

// Default item content type: none.
object ItemKeyDefault : (Any?) -> Any? {

    /**
     * Ignores its argument, so every item maps to null.
     */
    override fun invoke(bookCategory: Any?): Any? {
        return null
    }
}
