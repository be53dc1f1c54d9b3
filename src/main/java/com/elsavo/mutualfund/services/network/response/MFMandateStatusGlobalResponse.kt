/*
 * Network response wrapping one optional MFMandateStatusResponse as its data.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MFMandateStatusGlobalResponse : MFNetworkResponse() {
    var data: MFMandateStatusResponse? = null
}
