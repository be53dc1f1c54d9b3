/*
 * Wraps an OBInvestorFatcaInfo payload in a kotlinx-serializable network response; when the data
 * field is absent, it defaults to null.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import kotlinx.serialization.Serializable

@Serializable
data class OBInvestorFatcaResponse(
    val data : OBInvestorFatcaInfo? = null,
): MFNetworkResponse()
