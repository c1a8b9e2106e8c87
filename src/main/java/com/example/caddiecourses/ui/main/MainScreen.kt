package com.example.caddiecourses.ui.main

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey
import com.example.caddiecourses.data.KinshasaPriceCatalog

@Composable
fun MainScreen(onNavigateToStats: (NavKey) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text("Caddie Courses Client")
        Text("Prix du marché : " + KinshasaPriceCatalog.loadLatest().label)
    }
}
