/*
 * Describes one catalog product with its unit price; the note is optional.
 */
package com.example.caddiecourses

data class CatalogItem(
    val category: String,
    val brand: String,
    val measure: String,
    val unitPriceFc: Long,
    val source: String,
    val note: String = "",
) : java.io.Serializable
