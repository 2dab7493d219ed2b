/*
 * Holds a root composable that gets a MainViewModel and collects its user preferences as
 * lifecycle-aware state, so any preference change recomposes RiyazTheme with the new theme mode,
 * font scale and language around the app content.
 */
package com.example

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.ui.MainViewModel
import com.example.ui.theme.RiyazTheme

internal object ComposableSingletonsMainActivityKt {

    // Root content: applies the user's theme, font scale and language preferences to the app
    internal val rootContent: @Composable () -> Unit = {
        val mainViewModel: MainViewModel = viewModel()
        val preferences by mainViewModel.userPreferences.collectAsStateWithLifecycle()
        
        RiyazTheme(
            mode = preferences.themeMode,
            scale = preferences.fontScale,
            language = preferences.appLanguage
        ) {
            // The view model obtained above is handed down, so the app content shares the instance
            // whose preferences drive the surrounding theme.
            RiyazUlHussainApp(viewModel = mainViewModel)
        }
    }
}
