/*
 * Kotlinx-serializable response whose data field holds a BankDelete payload; it is typed as an
 * MFNetworkResponse.
 */
package com.elsavo.bankdetails.data.network.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class DeleteBankResponse(
    val data: BankDelete,
): MFNetworkResponse()
