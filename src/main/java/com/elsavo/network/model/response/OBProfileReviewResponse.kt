/*
 * Decodes a response whose JSON "data" object becomes an OBProfileReview, beside
 * MFNetworkResponse's own fields.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If "data" is absent, the field keeps its null default.
 */
@Serializable
data class OBProfileReviewResponse(
  @SerialName("data") var data: OBProfileReview? = null
) : MFNetworkResponse()
