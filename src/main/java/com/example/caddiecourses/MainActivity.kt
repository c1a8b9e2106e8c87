/*
 * Starts the app by showing MainNavigation inside the app theme. If the first setContent call
 * throws, it shows a plain error screen instead. The error screen shows the exception's message
 * when it has one, and a generic text otherwise.
 */
package com.example.caddiecourses

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.caddiecourses.theme.MyApplicationTheme

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any content is set, so both the normal screen and the error screen are
        // drawn edge to edge.
        enableEdgeToEdge()

        // runCatching catches only what the setContent call itself throws. The second setContent
        // then replaces any content the first one set.
        val startupError = runCatching {
            setContent {
                App()
            }
        }.exceptionOrNull()

        if (startupError != null) {
            setContent {
                MyApplicationTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        StartupErrorScreen(startupError)
                    }
                }
            }
        }
    }
}

/**
 * The theme and a full-size background surface wrap the navigation.
 */
@Composable
internal fun App() {
    MyApplicationTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            MainNavigation()
        }
    }
}

@Composable
internal fun StartupErrorScreen(error: Throwable) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Caddie Courses Client")
        Text("La version client a rencontré une erreur au démarrage.")
        // A null or blank message falls back to a generic French text, so this line is never
        // empty.
        Text(
            text = error.message?.takeIf { it.isNotBlank() }
                ?: "Une erreur inattendue empêche l'ouverture de la version client."
        )
    }
}
