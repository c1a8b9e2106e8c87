/*
 * Checks that a manual unit price, even zero, replaces the catalog price in a line's subtotal.
 */
package com.example.caddiecourses

import org.junit.Assert.assertEquals
import org.junit.Test

class BasketLineTest {

    @Test
    fun aZeroManualPriceReplacesTheCatalogPrice() {
        val item = CatalogItem("Sel", "Iodé", "Sachet 1 kg", 1_500, "Relevé Zando")
        assertEquals(4_500L, BasketLine(item, 3).subtotalFc)
        assertEquals(0L, BasketLine(item, 3, manualUnitPriceFc = 0).subtotalFc)
    }
}
