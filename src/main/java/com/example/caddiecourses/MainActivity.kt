package com.example.caddiecourses

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.example.caddiecourses.theme.MyApplicationTheme

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is called before any content is set, so it applies to both the normal app and the
        // error screen.
        enableEdgeToEdge()

        // Only exceptions thrown by this setContent call are caught here and turned into the
        // fallback screen.
        val startupError = runCatching {
            setContent {
                App()
            }
        }.exceptionOrNull()

        if (startupError != null) {
            // This second setContent replaces whatever the first call may have installed.
            setContent {
                MyApplicationTheme {
                    // The Surface supplies the theme background, since the error screen draws none
                    // of its own.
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
