/*
 * Response that carries a list of lookups on top of the shared network response type; a missing
 * data field decodes to an empty list.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class MFLookUpResponse(
    val data: List<MFLookUp> = emptyList(),
) : MFNetworkResponse()
