/*
 * Holds mutual fund portfolio figures for kotlinx.serialization; every field defaults to null, so
 * a missing key decodes as null, and cagr and gainPercentage are strings while the other figures
 * are doubles.
 */
package com.elsavo.dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class MF(
    val grandTotal: Double? = null,
    val changePercentage: Double? = null,
    val change: Double? = null,
    val previous: Double? = null,
    val investedAmount: Double? = null,
    val cagr: String? = null,
    val availableCash: Double? = null,
    val gain: Double? = null,
    val gainPercentage: String? = null,
)
