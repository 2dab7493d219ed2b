/*
 * Two function-object wrappers for view model book setup: a suspending one that calls
 * initializeGuldastaBook, and a plain no-argument one calling initializeBook.
 */
package com.example

import com.example.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope

internal class InitializeBookAction(
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initializeGuldastaBook()
    }
}

internal class InitializeMainBookAction(private val receiver: MainViewModel) :
    Function0<Unit> {
    override fun invoke() {
        receiver.initializeBook()
    }
}
