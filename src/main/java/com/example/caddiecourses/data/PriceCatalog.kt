/*
 * Lowercases the text and turns runs of non-letter, non-digit characters into spaces, so "Céréales
 * / Riz" becomes "céréales riz".
 */
package com.example.caddiecourses.data

internal fun String.normalize(): String =
    lowercase().replace(Regex("[^\\p{L}\\p{Nd}]+"), " ").trim()
