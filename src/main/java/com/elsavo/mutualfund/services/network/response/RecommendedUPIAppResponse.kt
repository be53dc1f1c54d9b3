/*
 * Serializable MFNetworkResponse carrying RecommendedUPIApp entries; an absent data field decodes
 * to an empty list.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import kotlinx.serialization.Serializable

@Serializable
class RecommendedUPIAppResponse(
    val data: List<RecommendedUPIApp>? = emptyList()
) : MFNetworkResponse()
