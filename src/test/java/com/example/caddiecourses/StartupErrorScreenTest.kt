/*
 * Renders StartupErrorScreen alone through ComposeDriver.show. It checks that a whitespace-only
 * message counts as blank and shows the fallback text, while a real message replaces it.
 */
package com.example.caddiecourses

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupErrorScreenTest {

    private val fallback = "Une erreur inattendue empêche l'ouverture de la version client."

    @Test
    fun blankMessageShowsTheFallbackAndAMessageShowsAsGiven() {
        assertTrue(ComposeDriver.show { StartupErrorScreen(IllegalStateException("  ")) }.shows(fallback))
        val given = ComposeDriver.show { StartupErrorScreen(IllegalStateException("Catalogue illisible")) }
        assertTrue(given.shows("Catalogue illisible"))
        assertFalse(given.shows(fallback))
    }
}
