/*
 * Serializable bank-list response extending MFNetworkResponse; data stays null when the payload
 * omits that field.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class BanksDetailResponse(
    val data: List<OBQRCallbackBankData>? = null
): MFNetworkResponse()
