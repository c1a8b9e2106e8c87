/*
 * Drives the real MainActivity through ComposeDriver by visible text: looking a price up, filling
 * the basket, quoting a delivery and showing input errors. JUnit builds a new test instance for
 * each test, so each starts from a freshly launched activity.
 */
package com.example.caddiecourses.ui.main

import com.example.caddiecourses.ComposeDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = ComposeDriver.launch()

    private fun assertShows(text: String) = assertTrue("\"$text\" not in ${app.texts()}", app.shows(text))

    /**
     * The order matters: brand chips depend on the category, and measure chips on category and
     * brand.
     */
    private fun lookUpSugar() {
        app.click("Sucre")
        app.click("Kwilu-Ngongo")
        app.click("Sachet 5 kg")
    }

    @Test
    fun looksAPriceUp() {
        lookUpSugar()
        assertShows("Prix unitaire : 12 500 FC")
        assertShows("Source : Relevés Kinshasa")
    }

    @Test
    fun fillsTheBasketWithACatalogLineAndAManualPriceLine() {
        lookUpSugar()
        app.type("Quantité", "2")
        app.click("Ajouter au panier")
        // Typing a brand keeps the sugar category and measure; the manual price below sets this
        // line's price.
        app.type("Marque", "Miel")
        app.type("Quantité", "1")
        app.type("Prix manuel (FC, facultatif)", "3000")
        app.click("Ajouter au panier")
        assertShows("Kwilu-Ngongo Sachet 5 kg × 2 à 12 500 FC = 25 000 FC")
        assertShows("Miel Sachet 5 kg × 1 à 3 000 FC = 3 000 FC")
        assertShows("Total du panier : 28 000 FC")
    }

    @Test
    fun quotesADelivery() {
        // A manual price alone is enough to add a line, with no category chosen.
        app.type("Prix manuel (FC, facultatif)", "100000")
        app.click("Ajouter au panier")
        app.click("Gombe")
        assertShows("14.3")
        app.click("Calculer la livraison")
        assertShows("Service : 40 000 FC")
        assertShows("Total à payer : 140 000 FC")
        assertShows("Vérification : Plafond de 40 % appliqué")
    }

    @Test
    fun wrongInputShowsAMessageInsteadOfALineOrAQuote() {
        app.type("Quantité", "")
        app.click("Ajouter au panier")
        assertShows("La quantité doit être un nombre entier supérieur à 0.")
        app.type("Quantité", "1")
        app.click("Ajouter au panier")
        assertShows("Aucun prix")
        assertShows("Total du panier : 0 FC")
        app.click("Calculer la livraison")
        // No commune was chosen, so the engine's error is shown instead of a quote.
        assertShows("Commune inconnue.")
    }
}
