/*
 * Walks from the main screen to the statistics screen and back. It checks the quote's split there
 * and that the main screen's basket and quote are still shown after the return.
 */
package com.example.caddiecourses.ui.stats

import com.example.caddiecourses.ComposeDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsScreenTest {

    @Test
    fun statisticsShowTheQuoteSplitAndBackKeepsTheMainScreen() {
        val app = ComposeDriver.launch()
        // The Statistiques button only exists once a quote is shown.
        assertFalse(app.shows("Statistiques"))
        app.type("Prix manuel (FC, facultatif)", "100000")
        app.click("Ajouter au panier")
        app.click("Gombe")
        app.click("Calculer la livraison")
        app.click("Statistiques")
        listOf("Livreur : 4 638 FC", "Entreprise : 8 348 FC", "Pourboire : 1 855 FC", "Sécurité : 3 709 FC", "40,0 %")
            .forEach { assertTrue("\"$it\" not in ${app.texts()}", app.shows(it)) }
        // The main screen is not shown while statistics are.
        assertFalse(app.shows("Ajouter au panier"))
        app.back()
        assertTrue(app.shows("Total du panier : 100 000 FC"))
        assertTrue(app.shows("Total à payer : 140 000 FC"))
    }
}
