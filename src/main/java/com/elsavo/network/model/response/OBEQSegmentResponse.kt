/*
 * Serializable response extending MFNetworkResponse whose data reuses the FIOBEqSegmentBodyRequest
 * type and falls back to null when the field is absent.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.network.model.request.FIOBEqSegmentBodyRequest
import kotlinx.serialization.Serializable

@Serializable
data class OBEQSegmentResponse(
    val data: FIOBEqSegmentBodyRequest? = null
) : MFNetworkResponse()
