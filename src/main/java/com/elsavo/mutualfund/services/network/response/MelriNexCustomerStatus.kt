/*
 * One investor's status record, decoded with kotlinx.serialization; either field stays null when
 * the JSON omits it.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MelriNexCustomerStatus(
    val investorId: String? = null,
    @SerialName("status") val status: String? = null,
)
