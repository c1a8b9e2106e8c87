/*
 * Checks CatalogSnapshot lookups: exact matching ignores case, spacing and punctuation, and
 * suggestions come in a fixed order.
 */
package com.example.caddiecourses.data

import org.junit.Assert.assertEquals
import org.junit.Test

class CatalogSnapshotTest {

    @Test
    fun matchingIgnoresCaseAndPunctuation() {
        val snapshot = KinshasaPriceCatalog.loadLatest()
        assertEquals(50_025L, snapshot.exactMatch("céréales-riz", " LION ", "SAC-25-KG.")?.unitPriceFc)
        assertEquals(listOf("Lion", "BB", "Warriors"), snapshot.suggestions("CÉRÉALES / RIZ", "", "sac").map { it.brand })
    }

    @Test
    fun suggestionsStopAtSix() {
        val entries = (1..8).map { CatalogEntry("Sel", "Marque $it", "1 kg", 100L * it, "Test") }
        // Eight entries in one category, only six suggested.
        assertEquals(6, CatalogSnapshot("Test", entries).suggestions("Sel", "", "").size)
    }
}
