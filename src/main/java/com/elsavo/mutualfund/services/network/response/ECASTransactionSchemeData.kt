/*
 * Serializable holder for one transaction record's date, type, amount, charges, NAV and unit
 * figures.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults, which are null for the two strings and 0.0 for the numbers,
 * but an explicit null in the input still gives null.
 */
@Serializable
data class ECASTransactionSchemeData(
    val investedOn: String? = null,
    val type: String? = null,
    val amount: Double? = 0.0,
    val stampDuty: Double? = 0.0,
    val stt: Double? = 0.0,
    val tds: Double? = 0.0,
    val nav: Double? = 0.0,
    val units: Double? = 0.0,
    val balanceUnits: Double? = 0.0
)
