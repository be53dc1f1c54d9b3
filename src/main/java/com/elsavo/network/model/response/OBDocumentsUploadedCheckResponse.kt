/*
 * Serializable response extending MFNetworkResponse whose data field has no default, so
 * kotlinx.serialization rejects a payload that omits it.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class OBDocumentsUploadedCheckResponse(
    val data: Data
) : MFNetworkResponse()
