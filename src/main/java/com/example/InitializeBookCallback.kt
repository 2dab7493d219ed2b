/*
 * Non-suspending no-argument wrapper that calls the view model's initializeGuldastaBook when
 * invoked.
 */
package com.example

import com.example.ui.MainViewModel

internal class InitializeBookCallback(
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.initializeGuldastaBook()
    }
}
