/*
 * Holds one mutual fund capital-gains transaction record as a serializable value, with dates kept
 * as unparsed strings and amounts as doubles.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode a record that omits any
 * key, and callers must handle null for each field.
 */
@Serializable
data class MFCapitalGainsTransactions(
    val investedOn: String? = null,
    val redeemedOn: String? = null,
    val amount: Double? = null,
    val investmentCost: Double? = null,
    val afterIndexation: Double? = null,
    val stt: Double? = null,
    val tds: Double? = null,
    val stampDuty: Double? = null,
    val stcg: Double? = null,
    val ltcg: Double? = null,
    val fairValue: Double? = null,
    val costForTax: Double? = null,
    val noOfUnits: Double? = null,
    val profitPerUnit: Double? = null
)
