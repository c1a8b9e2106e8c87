/*
 * Builds the client screen: choose a product from a price catalog snapshot, add basket lines
 * priced from the catalog or a typed price, then request a delivery quote on the basket total. All
 * state lives here as Compose state. Click handlers write to it, and each recomposition works out
 * the exact match and the total again. Delivery work runs in coroutines of the composition's
 * scope, and a finished quote goes to statistics through onNavigateToStats.
 */
package com.example.caddiecourses.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import com.example.caddiecourses.BasketLine
import com.example.caddiecourses.CatalogItem
import com.example.caddiecourses.DeliveryQuote
import com.example.caddiecourses.DeliveryQuoteEngine
import com.example.caddiecourses.Stats
import com.example.caddiecourses.data.KinshasaPriceCatalog
import java.util.Locale
import kotlinx.coroutines.launch

/** Whole francs with grouped thousands: 12500 gives "12 500 FC". */
internal fun fc(amount: Long): String = String.format(Locale.US, "%,d FC", amount).replace(',', ' ')

/**
 * Every field but the snapshot uses rememberSaveable and is restored when the activity is
 * recreated; the snapshot is then loaded again with loadLatest.
 */
@Composable
fun MainScreen(onNavigateToStats: (NavKey) -> Unit, modifier: Modifier = Modifier) {
    // Coroutines launched from this scope are cancelled once MainScreen leaves the composition.
    val scope = rememberCoroutineScope()
    var snapshot by remember { mutableStateOf(KinshasaPriceCatalog.loadLatest()) }
    var category by rememberSaveable { mutableStateOf("") }
    var brand by rememberSaveable { mutableStateOf("") }
    var measure by rememberSaveable { mutableStateOf("") }
    // Quantity, manual price and distance stay as raw text and are parsed only when a button is
    // pressed.
    var quantity by rememberSaveable { mutableStateOf("1") }
    var manualPrice by rememberSaveable { mutableStateOf("") }
    // Each addition assigns a new list; changing a list in place would not trigger recomposition.
    var basket by rememberSaveable { mutableStateOf(listOf<BasketLine>()) }
    var basketMessage by rememberSaveable { mutableStateOf<String?>(null) }
    var orderId by rememberSaveable { mutableStateOf("") }
    var commune by rememberSaveable { mutableStateOf("") }
    var distance by rememberSaveable { mutableStateOf("") }
    var quote by rememberSaveable { mutableStateOf<DeliveryQuote?>(null) }
    var quoteError by rememberSaveable { mutableStateOf<String?>(null) }
    // Null when no entry matches all three fields; CatalogSnapshotTest shows that matching ignores
    // case, spacing and punctuation.
    val match = snapshot.exactMatch(category, brand, measure)
    // An empty basket totals 0; per BasketLineTest, 3 at 1 500 FC gives 4 500 FC, and a manual
    // price, even 0, replaces the catalog one.
    val total = basket.sumOf { it.subtotalFc }

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Caddie Courses Client", style = MaterialTheme.typography.headlineSmall)
        Text("Prix du marché : ${snapshot.label}")
        // The chosen category, brand and measure are kept, so match may become null against the
        // new data.
        TextButton(onClick = { snapshot = KinshasaPriceCatalog.refresh() }) { Text("Actualiser les prix") }

        Text("Catégorie", style = MaterialTheme.typography.titleMedium)
        // A category chip clears brand and measure so no choice from another category is kept,
        // even when the same chip is picked again.
        Choices(snapshot.categories, category) { category = it; brand = ""; measure = "" }
        // Only the product controls wait for a category; quantity and manual price are always
        // shown, so a manual-price line may have an empty category.
        if (category.isNotEmpty()) {
            // Typing a brand keeps the measure, unlike picking a brand chip.
            OutlinedTextField(value = brand, onValueChange = { brand = it }, label = { Text("Marque") })
            Choices(snapshot.brands(category), brand) { brand = it; measure = "" }
            OutlinedTextField(value = measure, onValueChange = { measure = it }, label = { Text("Mesure") })
            Choices(snapshot.measures(category, brand), measure) { measure = it }
            if (match != null) {
                Text("Prix unitaire : ${fc(match.unitPriceFc)}")
                Text("Source : ${match.source}")
                if (match.note.isNotEmpty()) Text("Note : ${match.note}")
            } else {
                Text("Suggestions")
                snapshot.suggestions(category, brand, measure).forEach { entry ->
                    TextButton(onClick = { brand = entry.brand; measure = entry.measure }) {
                        Text("${entry.brand} · ${entry.measure} · ${fc(entry.unitPriceFc)}")
                    }
                }
            }
        }
        OutlinedTextField(value = quantity, onValueChange = { quantity = it }, label = { Text("Quantité") })
        OutlinedTextField(
            value = manualPrice,
            onValueChange = { manualPrice = it },
            label = { Text("Prix manuel (FC, facultatif)") }
        )
        // The first failing check sets the message: a quantity that is missing, not whole or below
        // 1, then a typed manual price that is not whole, then neither a match nor a manual price.
        // A blank manual price is not an error by itself.
        Button(onClick = {
            val count = quantity.trim().toIntOrNull()
            val manual = manualPrice.trim().toLongOrNull()
            basketMessage = when {
                count == null || count <= 0 -> "La quantité doit être un nombre entier supérieur à 0."
                manualPrice.isNotBlank() && manual == null -> "Le prix manuel doit être un nombre entier de francs."
                match == null && manual == null -> "Aucun prix : choisissez un produit du catalogue ou saisissez un prix manuel."
                else -> {
                    // Reached only with a match or a parsed manual price; without a match the
                    // catalog price falls back to 0 and the manual one is used for the line.
                    val item = CatalogItem(
                        category, brand.trim(), measure.trim(), match?.unitPriceFc ?: 0L,
                        match?.source ?: "Prix manuel", match?.note ?: ""
                    )
                    basket = basket + BasketLine(item, count, manual)
                    // A successful addition clears any earlier message.
                    null
                }
            }
        }) { Text("Ajouter au panier") }
        basketMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }

        Text("Panier", style = MaterialTheme.typography.titleMedium)
        basket.forEach { line ->
            Text("${line.item.brand} ${line.item.measure} × ${line.quantity} à ${fc(line.unitPriceFc)} = ${fc(line.subtotalFc)}")
        }
        Text("Total du panier : ${fc(total)}")

        Text("Livraison", style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(value = orderId, onValueChange = { orderId = it }, label = { Text("N° de commande (facultatif)") })
        // The estimate overwrites any typed distance and is written with a dot, such as 14.3 for
        // Gombe in MainScreenTest.
        Choices(DeliveryQuoteEngine.communes(), commune) { chosen ->
            commune = chosen
            scope.launch { distance = DeliveryQuoteEngine.estimateDistance(chosen).toString() }
        }
        OutlinedTextField(value = distance, onValueChange = { distance = it }, label = { Text("Distance (km)") })
        Button(onClick = {
            scope.launch {
                try {
                    // Commas become dots so "14,3" parses; an empty or unparsable field passes
                    // null.
                    val km = distance.trim().replace(',', '.').takeIf { it.isNotEmpty() }?.toDoubleOrNull()
                    // An empty or unknown commune makes the engine throw, which shows as "Commune
                    // inconnue.".
                    quote = DeliveryQuoteEngine.calculate(orderId, commune, total, km)
                    quoteError = null
                } catch (e: Exception) {
                    quote = null
                    quoteError = e.message
                }
            }
        }) { Text("Calculer la livraison") }
        quoteError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        quote?.let { q ->
            Text("Commande : ${q.orderId}")
            Text("Commune : ${q.commune} (${q.zone}, niveau de vie ${q.lifeBand})")
            Text("Distance : ${q.distanceKm} km")
            Text("Transport : ${fc(q.transportFee)}")
            Text("Service : ${fc(q.serviceFinal)}")
            Text("Total à payer : ${fc(q.totalClient)}")
            Text("Vérification : ${q.verification}")
            Text(q.comment)
            Button(onClick = { onNavigateToStats(Stats(q)) }) { Text("Statistiques") }
        }
    }
}

/** One chip a choice; the chosen one is shown selected. */
@Composable
private fun Choices(options: List<String>, selected: String, onChoose: (String) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Selection is exact string equality, so an empty selection highlights no chip and a typed
        // brand must match a chip exactly.
        options.forEach { option ->
            FilterChip(selected = option == selected, onClick = { onChoose(option) }, label = { Text(option) })
        }
    }
}
