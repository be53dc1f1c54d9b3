/*
 * Carries equity summary figures as a serializable value, with every field optional.
 */
package com.elsavo.dashboard.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when a field is absent from the input.
 */
@Serializable
data class Equity(
    val grandTotal: Double? = null,
    val changePercentage: Double? = null,
    val change: Double? = null,
    val previous: Double? = null,
    val investedAmount: Double? = null,
    val availableCash: Double? = null,
    val gain: Double? = null,
    val gainPercentage: Double? = null
)
