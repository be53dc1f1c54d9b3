/*
 * Holds a reference number, date, amount and bank fields for network requests.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

/**
 * All five fields are required and non-null.
 */
@Serializable
data class NeftDetail(
    val referenceNo: String,
    val date: String,
    val amount: Double,
    val bankId: String,
    val otherBankName: String,
)
