/*
 * Six optional gold figures, each defaulting to null, so kotlinx.serialization still decodes input
 * that lacks any key.
 */
package com.elsavo.dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class Gold(
    val grandTotal: Double? = null,
    val changePercentage: Double? = null,
    val change: Double? = null,
    val previous: Double? = null,
    val investedAmount: Double? = null,
    val availableCash: Double? = null
)
