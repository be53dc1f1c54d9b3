/*
 * Login response body that exposes its MFAuthLogin payload through the MFNetworkData interface,
 * with the payload defaulting to null.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFAuthLogin
import kotlinx.serialization.Serializable

@Serializable
class MFLoginResponse : MFNetworkResponse(), MFNetworkData<MFAuthLogin> {
    override val data: MFAuthLogin? = null
}
