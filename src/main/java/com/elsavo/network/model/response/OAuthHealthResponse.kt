/*
 * Serializable response holding an optional list of provider health items, which stays null when
 * the payload has no list.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class OAuthHealthResponse(val data: List<FIOAuthItem>? = null) : MFNetworkResponse()
