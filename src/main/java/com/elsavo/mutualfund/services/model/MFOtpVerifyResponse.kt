/*
 * Adds a nullable verification outcome to the shared response; Gson matches data by its property
 * name, since it has no SerializedName.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
class MFOtpVerifyResponse : MFNetworkResponse(){
     var data : MFOtpVerify?=null
}
