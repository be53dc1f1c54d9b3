/*
 * Wraps an optional nominee payload in a serializable network response, and data stays null when
 * no payload is given.
 */
package com.elsavo.equity.service.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class EQInvestorNomineeResponse(val data: NewNominees? = null) : MFNetworkResponse()
