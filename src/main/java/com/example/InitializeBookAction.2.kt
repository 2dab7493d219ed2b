package com.example

import com.example.ui.MainViewModel

/**
 * Wraps initializeBook as a no-argument function bound to one MainViewModel.
 */
private class InitializeBookAction(private val receiver: MainViewModel) :
    Function0<Unit> {
    override fun invoke() {
        receiver.initializeBook()
    }
}
