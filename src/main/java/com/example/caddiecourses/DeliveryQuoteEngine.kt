/*
 * Prices a delivery for a Kinshasa commune from a fixed table of commune profiles. calculate looks
 * up the trimmed commune name and takes the caller's distance or the profile's fallback distance.
 * It then works out a service fee in three steps: a distance-based minimum, a life-index
 * multiplier and a 40 % cap. The part of the fee left after transport is split into four shares,
 * and the quote gets status labels. estimateDistance returns the same fallback distance that
 * calculate uses when none is given. The object holds no mutable state, and all money is whole
 * Long units rounded half-up.
 */
package com.example.caddiecourses

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min

object DeliveryQuoteEngine {

    /**
     * serviceRate is the fraction of the cart charged as service. lifeIndex scales the service
     * after the minimum is applied. fallbackDistanceKm is used whenever no distance is supplied.
     */
    private data class CommuneProfile(
        val zone: String,
        val lifeBand: String,
        val lifeIndex: Double,
        val serviceRate: Double,
        val fallbackDistanceKm: Double
    )

    /**
     * Keys are matched exactly after trimming, so a difference in case or accents makes a commune
     * unknown.
     */
    private val profiles: Map<String, CommuneProfile> = mapOf(
        "Bandalungwa" to CommuneProfile("Zone urbaine", "Moyen", 1.18, 0.055, 10.4),
        "Barumbu" to CommuneProfile("Zone urbaine", "Moyen", 1.17, 0.055, 15.4),
        "Bumbu" to CommuneProfile("Zone populaire", "Abordable", 1.08, 0.052, 7.6),
        "Gombe" to CommuneProfile("Zone premium", "Très élevé", 1.60, 0.063, 14.3),
        "Kalamu" to CommuneProfile("Zone urbaine", "Moyen", 1.16, 0.055, 12.6),
        "Kasa-Vubu" to CommuneProfile("Zone urbaine", "Moyen", 1.18, 0.055, 11.3),
        "Kimbanseke" to CommuneProfile("Zone périphérique", "Abordable", 1.06, 0.051, 30.3),
        "Kinshasa" to CommuneProfile("Centre administratif", "Moyen", 1.23, 0.055, 13.7),
        "Kintambo" to CommuneProfile("Zone urbaine", "Moyen +", 1.15, 0.057, 12.4),
        "Kisenso" to CommuneProfile("Zone populaire", "Abordable", 1.07, 0.052, 20.3),
        "Lemba" to CommuneProfile("Zone urbaine", "Moyen +", 1.10, 0.056, 15.5),
        "Limete" to CommuneProfile("Zone urbaine", "Moyen +", 1.20, 0.057, 17.8),
        "Lingwala" to CommuneProfile("Zone urbaine", "Moyen +", 1.23, 0.056, 12.5),
        "Makala" to CommuneProfile("Zone populaire", "Abordable", 1.07, 0.053, 8.3),
        "Maluku" to CommuneProfile("Zone périphérique", "Abordable", 1.12, 0.051, 83.0),
        "Masina" to CommuneProfile("Zone périphérique", "Abordable", 1.08, 0.052, 27.8),
        "Matete" to CommuneProfile("Zone urbaine", "Moyen", 1.09, 0.054, 20.4),
        "Mont Ngafula" to CommuneProfile("Zone résidentielle mixte", "Moyen +", 1.15, 0.054, 14.8),
        "Ndjili" to CommuneProfile("Zone urbaine", "Moyen", 1.12, 0.054, 24.1),
        "Ngaba" to CommuneProfile("Zone populaire", "Abordable", 1.09, 0.053, 15.7),
        "Ngaliema" to CommuneProfile("Zone résidentielle premium", "Élevé", 1.34, 0.060, 5.7),
        "Ngiri-Ngiri" to CommuneProfile("Zone urbaine", "Moyen", 1.12, 0.054, 9.6),
        "Nsele" to CommuneProfile("Zone périphérique", "Abordable", 1.05, 0.051, 49.2),
        "Selembao" to CommuneProfile("Zone populaire", "Abordable", 1.09, 0.053, 4.4)
    )

    /**
     * Sorted by String comparison, so the order follows character codes, not a locale.
     */
    fun communes(): List<String> = profiles.keys.sorted()

    suspend fun estimateDistance(commune: String): Double {
        // Throws when the trimmed name is not a key, because the table is the only source of a
        // distance here.
        val profile = profiles[commune.trim()] ?: throw IllegalStateException("Commune inconnue.")
        return profile.fallbackDistanceKm
    }

    suspend fun calculate(
        orderId: String,
        commune: String,
        cartAmount: Long,
        currentDistanceKm: Double? = null
    ): DeliveryQuote {
        val cleanCommune = commune.trim()
        val profile = profiles[cleanCommune] ?: throw IllegalStateException("Commune inconnue.")

        // A supplied distance, even 0.0, wins over the table value; only null falls back.
        val finalDistanceKm = currentDistanceKm ?: profile.fallbackDistanceKm

        // Upper bounds are inclusive: 5.0 km gives 24 000 and 5.1 km gives 26 000, and anything
        // above 20 km gets 32 000.
        val dynamicMinimum = when {
            finalDistanceKm <= 5.0 -> 24_000L
            finalDistanceKm <= 10.0 -> 26_000L
            finalDistanceKm <= 20.0 -> 29_000L
            else -> 32_000L
        }

        // Worked example for Bumbu with a cart of 100 000 and no distance: 7.6 km gives a minimum
        // of 26 000 and a percentage fee of 5 200. The base is 26 000, the life-adjusted fee is 28
        // 080 and the cap is 40 000, so the service is 28 080.
        val serviceByPercentage = roundMoney(cartAmount * profile.serviceRate)
        val serviceAfterMinimum = max(dynamicMinimum, serviceByPercentage)
        // The life index is applied after the minimum, so the floor itself is scaled too.
        val lifeAdjustedService = roundMoney(serviceAfterMinimum * profile.lifeIndex)
        // The service never exceeds 40 % of the cart amount
        val serviceFinal = max(0L, min(lifeAdjustedService, roundMoney(cartAmount * 0.40)))

        // Transport is a flat 1 500 per km: in the Bumbu example, 7.6 km gives 11 400, which
        // leaves a remainder of 16 680.
        val transport = roundMoney(finalDistanceKm * 1_500.0)
        val totalToPay = cartAmount + serviceFinal
        // This is negative when transport exceeds the service, and then each share below is
        // negative or zero as well.
        val remainder = serviceFinal - transport

        // The guard makes a zero or negative cart give 0.0 instead of infinity or NaN.
        val serviceToCartRatio =
            if (cartAmount <= 0L) 0.0
            else serviceFinal.toDouble() / cartAmount

        // Compares the service after the cap with transport.
        val includesTransport = serviceFinal >= transport
        // A remainder below 15 000 is flagged; the Bumbu remainder of 16 680 passes.
        val remainderAlert = remainder < 15_000L

        // Split of the remainder left after transport
        val agentAmount = roundMoney(remainder * 0.25)
        // Shares in the Bumbu example: agent 4 170, enterprise 7 506, tip 1 668, which leaves
        // safety 3 336.
        val enterpriseAmount = roundMoney(remainder * 0.45)
        val tipAmount = roundMoney(remainder * 0.10)
        // The safety share takes what is left, about 20 %, including the rounding drift, so the
        // four shares always add up exactly to the remainder. In the example, that leaves 3 709.
        val safetyAmount = remainder - agentAmount - enterpriseAmount - tipAmount

        // acceptability is "OK" unless the cap lowered the service.
        return DeliveryQuote(
            orderId = orderId.ifBlank { "N/A" }.trim(),
            commune = cleanCommune,
            zone = profile.zone,
            lifeBand = profile.lifeBand,
            lifeIndex = profile.lifeIndex,
            distanceKm = roundOne(finalDistanceKm),
            cartAmount = cartAmount,
            dynamicMinimum = dynamicMinimum,
            transportFee = transport,
            serviceRate = profile.serviceRate,
            cartPercentService = serviceByPercentage,
            serviceBase = serviceAfterMinimum,
            serviceBeforeCap = lifeAdjustedService,
            serviceFinal = serviceFinal,
            totalClient = totalToPay,
            remainingAmount = remainder,
            serviceToCartRatio = serviceToCartRatio,
            maxAllowedRatio = 0.40,
            acceptability = if (serviceFinal < lifeAdjustedService) "Plafond de 40 % appliqué" else "OK",
            transportCovered = includesTransport,
            agentAmount = agentAmount,
            enterpriseAmount = enterpriseAmount,
            tipAmount = tipAmount,
            safetyAmount = safetyAmount,
            riskStatus = if (remainderAlert) "ALERTE RISQUE" else "Sous contrôle",
            verification = when {
                // The first matching case wins. For Gombe with a 50 000 cart, the cap cuts the
                // service from 46 400 to 20 000, which is below the 21 450 transport fee, so this
                // label shows even though the cap was applied.
                !includesTransport -> "Transport non couvert"
                remainderAlert -> "À revoir"
                serviceFinal < lifeAdjustedService -> "Plafond de 40 % appliqué"
                else -> "Tarification automatique validée"
            },
            comment = when {
                // These branches mirror verification above and must stay in the same order.
                !includesTransport -> "Le service final ne couvre pas le transport estimé. Ajuster la distance ou l'indice de vie."
                remainderAlert -> "Reste faible après transport. Ajuster le minimum, la distance ou l'indice de vie."
                serviceFinal < lifeAdjustedService -> "Client protégé par le plafond de 40 %. Répartition maintenue."
                else -> "Tarification automatique validée."
            }
        )
    }

    /**
     * Rounds half-up to whole units; longValueExact throws if the result does not fit in a Long.
     * BigDecimal.valueOf starts from the double's decimal string, so tiny binary errors in a
     * product vanish before rounding.
     */
    private fun roundMoney(value: Double): Long =
        BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).longValueExact()

    /**
     * Uses the same half-up rounding to one decimal and serves only the distance shown in the
     * quote.
     */
    private fun roundOne(value: Double): Double =
        BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toDouble()
}
