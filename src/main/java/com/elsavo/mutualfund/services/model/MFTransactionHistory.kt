/*
 * Holds one mutual fund transaction record as a plain serializable value, with raw numbers and
 * their preformatted text kept side by side and no logic tying the two together.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when a key is absent, and dates such as
 * transactionDate stay unparsed strings.
 */
@Serializable
data class MFTransactionHistory(
    val schemeCode: String? = null,
    val schemeName: String? = null,
    val navAsOn: String? = null,
    val folio: String? = null,
    val holdingProfileId: String? = null,
    val goalId: String? = null,
    val transactionDate: String? = null,
    val transactionType: String? = null,
    val units: Double? = null,
    val redemptionBank: String? = null,
    val nav: Double? = null,
    val dividend: Double? = null,
    val unitsFormatted: String? = null,
    val dividendFormatted: String? = null,
    val balanceUnits: Double? = null,
    val balanceUnitsFormatted: String? = null,
    val tds: Double? = null,
    val stt: Double? = null,
    val amount: Double? = null,
    val tdsFormatted: String? = null,
    val sttFormatted: String? = null,
    val amountFormatted: String? = null,
    val stampDuty: Double? = null,
    val stampDutyFormatted: String? = null,
    val orderId: Double? = null
)
