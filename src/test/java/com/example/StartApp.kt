/*
 * Launches the app as a launcher would, through the package's launch intent, and waits past the
 * splash for the library heading. It then prints every text and content description in the
 * semantics tree and saves a PNG of the window. The empty compose rule starts no activity itself;
 * it attaches to the compose content that the scenario launches. Native graphics mode lets
 * view.draw produce real pixels.
 */
package com.example

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start on this host: launches the launcher activity that the manifest declares under
 * Robolectric, lets the splash pass, prints the texts on screen and writes target/screen.png.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    /**
     * Empty because ActivityScenario, not the rule, starts the activity.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity, so
        // !! fails the run right here.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // use closes the scenario, which destroys the activity when the block ends.
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("کتب خانہ").fetchSemanticsNodes().isNotEmpty() }
            println("Screen texts:")
            // The unmerged tree lists every child's own text. distinct drops texts that several
            // nodes repeat.
            texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).distinct().forEach { println("  $it") }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // The bitmap takes the decor view's laid-out size, and drawing runs on the main
                // thread inside onActivity.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // The relative path resolves against the working directory. The target folder must
                // already exist, or the output stream throws FileNotFoundException.
                val file = File("target/screen.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Window picture: ${file.absolutePath}")
            }
        }
    }

    /**
     * Walks the tree depth-first: each node adds its joined text, then its joined description, and
     * then its children's results follow. A node with neither adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        ) + node.children.flatMap { texts(it) }
}
