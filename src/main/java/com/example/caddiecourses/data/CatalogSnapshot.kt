/*
 * Answers cascading lookups over a labelled list of catalog entries: categories, then brands, then
 * measures, then an exact entry or partial suggestions. Every comparison goes through normalize()
 * on both sides.
 */
package com.example.caddiecourses.data

data class CatalogSnapshot(
    val label: String,
    val entries: List<CatalogEntry>,
) {
    /**
     * Computed once from raw names, so two spellings that normalize alike both appear.
     */
    val categories: List<String> = entries.map { it.category }.distinct().sorted()

    fun brands(category: String): List<String> = entries
        .filter { it.category.normalize() == category.normalize() }
        .map { it.brand }
        .distinct()
        .sorted()

    fun measures(category: String, brand: String): List<String> = entries
        .filter { it.category.normalize() == category.normalize() && it.brand.normalize() == brand.normalize() }
        .map { it.measure }
        .distinct()
        .sorted()

    /**
     * Returns the first match in list order, or null if none matches.
     */
    fun exactMatch(category: String, brand: String, measure: String): CatalogEntry? = entries.firstOrNull {
        it.category.normalize() == category.normalize() &&
            it.brand.normalize() == brand.normalize() &&
            it.measure.normalize() == measure.normalize()
    }

    /**
     * Category must match, but brand and measure only need to contain the input; the result keeps
     * the first six in list order.
     */
    fun suggestions(category: String, brand: String, measure: String): List<CatalogEntry> = entries.filter {
        it.category.normalize() == category.normalize() &&
            it.brand.normalize().contains(brand.normalize()) &&
            it.measure.normalize().contains(measure.normalize())
    }.take(6)
}
