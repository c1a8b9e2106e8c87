/*
 * Shows the breakdown of one delivery quote, read-only: every value comes from the DeliveryQuote
 * passed in, with franc amounts formatted by fc and ratios by percent.
 */
package com.example.caddiecourses.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.caddiecourses.DeliveryQuote
import com.example.caddiecourses.ui.main.fc
import java.util.Locale

/**
 * Ratios are fractions: 0.4 becomes "40,0 %" because the French locale writes a decimal comma,
 * while fc groups thousands with spaces.
 */
private fun percent(ratio: Double): String = String.format(Locale.FRANCE, "%.1f %%", ratio * 100)

/**
 * Holds no state of its own, so it shows whatever quote its caller passes.
 */
@Composable
fun StatsScreen(quote: DeliveryQuote, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Statistiques : ${quote.orderId}, ${quote.commune}", style = MaterialTheme.typography.headlineSmall)
        Text("Montant du panier : ${fc(quote.cartAmount)}")
        Text("Minimum selon la distance : ${fc(quote.dynamicMinimum)}")
        Text("Taux de service : ${percent(quote.serviceRate)}")
        Text("Service au pourcentage du panier : ${fc(quote.cartPercentService)}")
        Text("Service de base : ${fc(quote.serviceBase)}")
        Text("Service avant plafond : ${fc(quote.serviceBeforeCap)}")
        Text("Service final : ${fc(quote.serviceFinal)}")
        Text("Reste après transport : ${fc(quote.remainingAmount)}")
        // The statistics test expects "40,0 %" on screen for the Gombe example.
        Text("Part du service : ${percent(quote.serviceToCartRatio)} (maximum ${percent(quote.maxAllowedRatio)})")
        Text("Acceptabilité : ${quote.acceptability}")
        Text("Risque : ${quote.riskStatus}")
        Text("Transport couvert : ${if (quote.transportCovered) "Oui" else "Non"}")
        // For the Gombe example the four shares below are 4 638, 8 348, 1 855 and 3 709 FC.
        Text("Répartition du reste", style = MaterialTheme.typography.titleMedium)
        Text("Livreur : ${fc(quote.agentAmount)}")
        Text("Entreprise : ${fc(quote.enterpriseAmount)}")
        Text("Pourboire : ${fc(quote.tipAmount)}")
        Text("Sécurité : ${fc(quote.safetyAmount)}")
    }
}
