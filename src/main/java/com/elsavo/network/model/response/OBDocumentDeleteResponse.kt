/*
 * Serializable response wrapper that holds a DeleteData payload under data and extends
 * MFNetworkResponse.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class OBDocumentDeleteResponse(
    val data: DeleteData,
) : MFNetworkResponse()
