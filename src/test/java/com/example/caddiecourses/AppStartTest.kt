package com.example.caddiecourses

import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's start: launches MainActivity, prints what the first screen shows and saves it as a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    /**
     * Writes the PNG under target relative to the working directory. Drawing needs the class's
     * NATIVE graphics mode.
     */
    @Test
    fun mainActivityShowsTheMainScreen() {
        val app = ComposeDriver.launch()
        app.texts().forEach { println("screen: $it") }
        val png = File("target/main-screen.png")
        app.screenshot(png)
        println("screenshot: ${png.absolutePath}")
        assertTrue(app.shows("Caddie Courses Client"))
        // Checks that the catalog's label reached the first screen.
        assertTrue(app.shows("Mai 2026"))
    }
}
