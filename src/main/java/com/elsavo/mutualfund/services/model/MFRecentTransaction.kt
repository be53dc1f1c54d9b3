/*
 * Holds one recent transaction as a serializable data class, keeping raw amount and units beside
 * their formatted strings; both holdingprofile fields are var, so they can be set after decoding.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

/**
 * Optional fields default to null and actions to an empty list, so input without those keys still
 * decodes; all other properties have no default and must be present.
 */
@Serializable
data class MFRecentTransaction(
    val folio: String,
    val amcCode: String,
    val schemeCode: String,
    val schemeName: String,
    val category: String,
    val subCategory: String,
    val referenceNo: String,
    val type: String,
    val date: String,
    val status: String,
    val amount: Double,
    val amountFormatted: String,
    val units: Double? = null,
    var holdingprofileid: String? = null,
    var holdingprofilename: String? = null,
    val unitsFormatted: String? = null,
    val subTransType: String? = null,
    // Each action goes through its own custom serializer
    val actions: List<@Serializable(with = MFRecentTransactionsActionKotlinXSerializer::class) MFRecentTransactionsAction> = emptyList()
)
