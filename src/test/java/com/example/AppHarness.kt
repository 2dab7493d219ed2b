package com.example

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.example.data.preferences.dataStore
import com.example.ui.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Clears the stored preferences before the activity starts, so each test begins as a new user. */
class NewUserRule : ExternalResource() {
    override fun before() = runBlocking<Unit> {
        ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() }
    }
}

fun ComposeTestRule.hasText(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

fun ComposeTestRule.hasTag(tag: String) =
    onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { hasText(text, substring) }

fun ComposeTestRule.waitForTag(tag: String) = waitUntil(10_000) { hasTag(tag) }

/** From the app's start: the splash hands on to the library, whose first book opens home. */
fun ComposeTestRule.openHome() {
    waitForText("کتب خانہ")
    onAllNodesWithText("کھولیں")[0].performClick()
    waitForTag("hero_start_reading_button")
}

/** The activity's view model, the one its content draws from. */
val AppRule.viewModel: MainViewModel get() = ViewModelProvider(activity)[MainViewModel::class.java]

fun AndroidComposeTestRule<*, out ComponentActivity>.pressBack() =
    runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }

fun ComposeTestRule.hasContentDescription(text: String) =
    onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()
