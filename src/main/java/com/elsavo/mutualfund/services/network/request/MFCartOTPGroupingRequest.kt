package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

/**
 * Request model for cart OTP grouping operations.
 */
@Serializable
data class MFCartOTPGroupingRequest(
    val cartID: String
)
