/*
 * Holds a UPI payment response: its flow, QR or intent payload, and expiry in minutes.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class FIUPIResponseModel(
    val flow: FIUPIFlow? = null,
    val qr: String?,
    val intent: String?,
    val expiresInMinutes: Int?,
)
