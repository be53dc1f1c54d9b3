/*
 * Serializable request body made of four non-null strings.
 */
package com.elsavo.mutualfund.services.network.request

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FINotificationRegisterRequest(
    val type: String,
    val id: String,
    val appVersion: String,
    val userAgent: String,
)
