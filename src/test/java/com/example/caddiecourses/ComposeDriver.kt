/*
 * Lets JVM tests drive an activity's Compose UI by text. It walks the window's view tree to the
 * Compose roots, reads their merged semantics nodes, matches nodes by their shown texts and
 * invokes their click or set-text actions. Each action and each launch ends with idle, so queued
 * main-thread work such as recomposition runs before the next query.
 */
package com.example.caddiecourses

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Drives a Robolectric activity's Compose UI through its semantics, as androidx's ui-test would:
 * ui-test is not served here.
 */
class ComposeDriver(val activity: ComponentActivity) {

    /**
     * Advances Robolectric's paused main looper by 200 ms and runs every task due by then.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Merging folds a button's text into its clickable node, so click can find a button by its
     * label and reach OnClick.
     */
    private fun nodes(): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * A text field contributes both its label and its current value; type relies on this to find
     * the field by its label.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Every text on the screen, a text field's value included. */
    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /**
     * Matches a substring of any text, whereas node needs one text equal to the argument.
     */
    fun shows(text: String): Boolean = texts().any { text in it }

    /**
     * The first match in tree order wins; otherwise the error lists every text on screen.
     */
    private fun node(text: String): SemanticsNode =
        nodes().firstOrNull { text in it.texts() } ?: error("Nothing shows \"$text\" among ${texts()}")

    fun click(text: String) {
        node(text).config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** Types into the text field whose label is [label]. */
    fun type(label: String, value: String) {
        node(label).config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Needs Robolectric's native graphics mode. */
    fun screenshot(file: File) {
        // Draws the decor view at its laid-out size, which setup provides.
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        fun launch(): ComposeDriver =
            ComposeDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get()).apply { idle() }

        /**
         * Hosts any composable in a plain activity, for testing one screen on its own.
         */
        fun show(content: @Composable () -> Unit): ComposeDriver {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent(content = content)
            return ComposeDriver(activity).apply { idle() }
        }
    }
}
