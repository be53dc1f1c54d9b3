/*
 * Serializable network response whose one data field holds a PrimaryRequestResponse, plus whatever
 * MFNetworkResponse declares.
 */
package com.elsavo.bankdetails.data.network.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class MakePrimaryBankResponse(
    val data: PrimaryRequestResponse
) : MFNetworkResponse()
