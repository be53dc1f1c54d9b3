/*
 * Bond totals for the dashboard, marked serializable; every field is nullable and defaults to
 * null, so absent keys still decode.
 */
package com.elsavo.dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class Bond(
    val grandTotal: Double? = null,
    val changePercentage: Double? = null,
    val change: Double? = null,
    val previous: Double? = null,
    val investedAmount: Double? = null,
    val availableCash: Double? = null
)
