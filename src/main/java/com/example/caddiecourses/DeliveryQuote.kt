/*
 * Records one delivery quote for an order as a flat value with no logic of its own. Its fields
 * carry the inputs, each step of the service fee from base to final, and the resulting totals and
 * split amounts. Both kotlinx.serialization and java.io.Serializable are supported.
 */
package com.example.caddiecourses

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryQuote(
    val orderId: String,
    val commune: String,
    val zone: String,
    val lifeBand: String,
    val lifeIndex: Double,
    val distanceKm: Double,
    val cartAmount: Long,
    val dynamicMinimum: Long,
    val transportFee: Long,
    val serviceRate: Double,
    val cartPercentService: Long,
    val serviceBase: Long,
    val serviceBeforeCap: Long,
    val serviceFinal: Long,
    val totalClient: Long,
    val remainingAmount: Long,
    val serviceToCartRatio: Double,
    val maxAllowedRatio: Double,
    val acceptability: String,
    val riskStatus: String,
    val transportCovered: Boolean,
    val agentAmount: Long,
    val enterpriseAmount: Long,
    val tipAmount: Long,
    val safetyAmount: Long,
    val verification: String,
    val comment: String,
) : java.io.Serializable
