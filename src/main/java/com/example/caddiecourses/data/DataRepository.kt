/*
 * Contract for a source that emits lists of strings as a Flow.
 */
package com.example.caddiecourses.data

import kotlinx.coroutines.flow.Flow

interface DataRepository {
    fun getData(): Flow<List<String>>
}
