/*
 * Checks DeliveryQuoteEngine.calculate, a suspending call run through runBlocking: a capped Gombe
 * quote with its split, where each distance tier ends, and the error for an unknown commune.
 */
package com.example.caddiecourses

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DeliveryQuoteEngineTest {

    @Test
    fun gombeExampleIsCappedAndSplitsItsRemainder() = runBlocking {
        // A blank order id comes back as "N/A"; no distance is given.
        val quote = DeliveryQuoteEngine.calculate(" ", "Gombe", 100_000)
        assertEquals(46_400L, quote.serviceBeforeCap)
        assertEquals(40_000L, quote.serviceFinal)
        assertEquals("Plafond de 40 % appliqué", quote.acceptability)
        assertEquals(21_450L, quote.transportFee)
        assertEquals(listOf(4_638L, 8_348L, 1_855L, 3_709L),
            listOf(quote.agentAmount, quote.enterpriseAmount, quote.tipAmount, quote.safetyAmount))
        assertEquals("N/A", quote.orderId)
    }

    @Test
    fun distanceTiersIncludeTheirUpperBound() = runBlocking {
        // The cart stays the same so only the distance changes; 5.0 and 5.01 land in different
        // tiers, so each tier includes its upper bound.
        val minimum = { km: Double -> runBlocking { DeliveryQuoteEngine.calculate("A", "Gombe", 1_000_000, km).dynamicMinimum } }
        assertEquals(listOf(24_000L, 26_000L, 26_000L, 29_000L, 29_000L, 32_000L),
            listOf(5.0, 5.01, 10.0, 10.01, 20.0, 20.01).map(minimum))
        val uncapped = DeliveryQuoteEngine.calculate("A", "Bumbu", 1_000_000)
        assertEquals("OK", uncapped.acceptability)
        assertEquals("Tarification automatique validée", uncapped.verification)
    }

    @Test
    fun unknownCommuneThrows() {
        val error = assertThrows(IllegalStateException::class.java) {
            runBlocking { DeliveryQuoteEngine.calculate("A", "Paris", 100_000) }
        }
        assertEquals("Commune inconnue.", error.message)
    }
}
