/*
 * Prices one basket line from a catalog item and a quantity.
 */
package com.example.caddiecourses

data class BasketLine(
    val item: CatalogItem,
    val quantity: Int,
    val manualUnitPriceFc: Long? = null,
) : java.io.Serializable {
    /**
     * A manual price wins whenever it is set, even if it is zero.
     */
    val unitPriceFc: Long
        get() = manualUnitPriceFc ?: item.unitPriceFc

    val subtotalFc: Long
        get() = unitPriceFc * quantity
}
