/*
 * Deserialized IFSC search response that extends MFNetworkResponse.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBIfscSearchResponse : MFNetworkResponse() {
    /**
     * Empty when absent; individual entries may be null.
     */
    val data: List<IfscSearchResponseData?> = listOf()
}
