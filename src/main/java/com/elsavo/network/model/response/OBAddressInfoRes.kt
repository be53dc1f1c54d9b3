/*
 * Serializable response wrapping address info, which stays null when the payload has none.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class OBAddressInfoRes(var data: AddressInfoData? = null) : MFNetworkResponse()
