/*
 * Serializable point pairing current and invested amounts with a date; absent fields decode as
 * null, except index, which decodes as 0.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CurrentInvestedData(
    val index: Int? = 0,
    val current: Double? = null,
    val invested: Double? = null,
    val date: String? = null
)
