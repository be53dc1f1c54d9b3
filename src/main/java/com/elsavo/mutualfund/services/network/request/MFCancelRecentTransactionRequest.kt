/*
 * Request body pairing a reference number with a free-form action string; both are required.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFCancelRecentTransactionRequest(
    val referenceNo : String,
    val action : String
)
