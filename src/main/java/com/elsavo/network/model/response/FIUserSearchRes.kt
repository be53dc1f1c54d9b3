/*
 * Deserialized user-search response; data stays null when the payload omits it.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class FIUserSearchRes(
    var data: UserExists? = null
) : MFNetworkResponse()
