/*
 * Serializable body carrying a holding profile's nominees or its opt-out; nominees default to
 * null.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.network.response.Nominee
import kotlinx.serialization.Serializable

@Serializable
data class FINomineeRequest(
    val holdingProfileId: String,
    val optedOut: Boolean,
    val nominees: List<Nominee>? = null
)
