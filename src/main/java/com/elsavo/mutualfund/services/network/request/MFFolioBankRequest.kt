/*
 * Serializable request body with investor, holding profile and code-list fields, each defaulting
 * to null or an empty list.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFFolioBankRequest(
    val investorId: String? = null,
    val holdingProfileId: String? = null,
    val schemeCodes: List<String> = emptyList(),
    val amcCodes: List<String> = emptyList()
)
