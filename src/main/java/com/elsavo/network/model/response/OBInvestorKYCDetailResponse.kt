/*
 * Wraps an OBInvestorInfo payload in a kotlinx-serializable network response; when the data field
 * is absent, it defaults to null.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.network.model.request.OBInvestorInfo
import kotlinx.serialization.Serializable

@Serializable
data class OBInvestorKYCDetailResponse(
    val data : OBInvestorInfo? = null,
): MFNetworkResponse()
