package com.example.ui.screens

// Default item content type: none.
object ItemNoContentType : (Any?) -> Any? {

    /**
     * Ignores its argument, so every item maps to null.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
