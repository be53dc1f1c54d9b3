/*
 * Response body that extends MFNetworkResponse with an optional payload of type MFCartOTPGrouping.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.MFCartOTPGrouping
import kotlinx.serialization.Serializable

@Serializable
class MFCartOTPGroupingResponse : MFNetworkResponse() {

    val data: MFCartOTPGrouping? = null
}
