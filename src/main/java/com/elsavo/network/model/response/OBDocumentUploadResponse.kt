/*
 * Serializable response wrapper that holds an OBSimpleResponseModel payload under data and extends
 * MFNetworkResponse.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class OBDocumentUploadResponse(
    val data: OBSimpleResponseModel
): MFNetworkResponse()
