/*
 * Drives the app's screen flow with Navigation 3, using a back stack that starts at Main and an
 * entry provider that maps each key type to its screen. The main screen pushes a Stats key
 * carrying its quote, and back pops the top key.
 */
package com.example.caddiecourses

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import com.example.caddiecourses.ui.main.MainScreen
import com.example.caddiecourses.ui.stats.StatsScreen
import kotlinx.serialization.Serializable

/**
 * Serializable so that the back stack holding it can be saved and restored.
 */
@Serializable
data object Main : NavKey

/** The stats destination, carrying the quote that the main screen computed. */
@Serializable
data class Stats(val quote: DeliveryQuote) : NavKey

@Composable
fun MainNavigation() {
    val backStack = rememberNavBackStack(Main)

    NavDisplay(
        backStack = backStack,
        onBack = { backStack.removeLastOrNull() },
        entryProvider = entryProvider {
            entry<Main> { MainScreen(onNavigateToStats = { backStack.add(it) }, modifier = Modifier
                .safeDrawingPadding()
                .padding(16.dp)) }
            entry<Stats> { StatsScreen(it.quote, Modifier.safeDrawingPadding().padding(16.dp)) }
        })
}
