/*
 * Builds CatalogItem records positionally, and the note is optional.
 */
package com.example.caddiecourses

private fun entry(
    category: String,
    brand: String,
    measure: String,
    price: Long,
    source: String,
    note: String = ""
) = CatalogItem(category, brand, measure, price, source, note)
