/*
 * Holds a deserialized bank list; data has no default, so a body without it fails to decode.
 */
package com.elsavo.bankdetails.data.network.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class BankListResponse(
    val data: List<BankListData>,
): MFNetworkResponse()
