/*
 * Serializable response whose data stays null when absent from the payload; code outside the class
 * can read it but cannot reassign it.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
public class OBRpdResponse : MFNetworkResponse() {

    public var data: RPDResponseData? = null
        private set
}
