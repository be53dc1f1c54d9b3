/*
 * Models the nominee reply: the shared MFNetworkResponse fields plus an optional NewNominees
 * payload that defaults to null when absent.
 */
package com.elsavo.network.model.response

import androidx.annotation.Keep
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class OBInvestorNomineeResponse(
        val data : NewNominees? = null) : MFNetworkResponse()
