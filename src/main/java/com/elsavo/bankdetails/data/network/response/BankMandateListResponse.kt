/*
 * Holds a deserialized bank mandate list; a missing data field decodes as an empty list instead of
 * failing.
 */
package com.elsavo.bankdetails.data.network.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class BankMandateListResponse(
    val data: List<BankMandateList> = emptyList(),
) :MFNetworkResponse()
