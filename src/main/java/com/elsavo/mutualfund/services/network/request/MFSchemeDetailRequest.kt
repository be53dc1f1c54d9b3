/*
 * Paged request for scheme details by code, defaulting to page 1 with 100 entries.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFSchemeDetailRequest(
    val schemeCodes: List<String>,
    val searchCodes: List<String> = emptyList(),
    val page: Int = 1,
    val size: Int = 100
)
