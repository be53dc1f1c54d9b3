/*
 * Serializable payload holding a single required consumerCode string, with no default.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFMandateStatusRequest(
    val consumerCode: String
)
