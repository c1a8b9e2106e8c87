package com.example.caddiecourses.data

/**
 * Lowercases and collapses runs of non-letter, non-digit characters: "Céréales / Riz" becomes
 * "céréales riz".
 */
private fun normalize(value: String): String =
    value.lowercase().replace(Regex("[^\\p{L}\\p{Nd}]+"), " ").trim()
