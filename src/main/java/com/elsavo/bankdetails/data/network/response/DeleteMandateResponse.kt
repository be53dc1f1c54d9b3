/*
 * Models a serializable mandate-deletion reply that extends MFNetworkResponse.
 */
package com.elsavo.bankdetails.data.network.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

/**
 * data has no default, so decoding fails if the reply omits it.
 */
@Serializable
data class DeleteMandateResponse(
    val data: DeleteMandate
) : MFNetworkResponse()
