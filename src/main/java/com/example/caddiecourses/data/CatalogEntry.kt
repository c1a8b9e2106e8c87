/*
 * One catalog row: a category, brand, measure and its unit price.
 */
package com.example.caddiecourses.data

data class CatalogEntry(
    val category: String,
    val brand: String,
    val measure: String,
    val unitPriceFc: Long,
    val source: String,
    val note: String = "",
)
