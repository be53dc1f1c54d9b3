/*
 * Decodes a response whose JSON "data" object becomes an OBProfileReviewNew, beside
 * MFNetworkResponse's own fields.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must null-check data, since an absent key falls back to null.
 */
@Serializable
data class OBProfileReviewResponseNew(
  @SerialName("data") var data: OBProfileReviewNew? = null
) : MFNetworkResponse()
