/*
 * Nests an OBSimpleResponseModel under a nullable data key, inside a serializable subclass of
 * MFNetworkResponse.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class OBSimpleGlobalResponseModel(
    var data: OBSimpleResponseModel? = null
) : MFNetworkResponse()
