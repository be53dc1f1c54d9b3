/*
 * Defines a kotlinx-serializable response class that extends MFNetworkResponse without adding
 * members.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBProductInvestorInfoResponse : MFNetworkResponse()
