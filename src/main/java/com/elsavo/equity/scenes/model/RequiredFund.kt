/*
 * Holds fund figures, each amount paired with a display string; only the cash pair is mutable.
 */
package com.elsavo.equity.scenes.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization maps each property name to a field key.
 */
@Serializable
data class RequiredFund(
    var availableCash: Double,
    var availableCashFormatted: String,
    val availableCredit: Double,
    val availableCreditFormatted: String,
    val collateralMargin: Double,
    val collateralMarginFormatted: String,
    val intraDayAvailableCash: Double,
    val intraDayAvailableCashFormatted: String,
    val marginAvailableCash: Double,
    val marginAvailableCashFormatted: String,
    val mtm: Double,
    val mtmFormatted: String
)
