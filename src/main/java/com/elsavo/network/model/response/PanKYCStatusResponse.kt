/*
 * Serializable response built on MFNetworkResponse whose data field holds the KYC status and stays
 * null when the payload leaves it out.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class PanKYCStatusResponse (
    val data:PanKycStatus? = null
): MFNetworkResponse()
