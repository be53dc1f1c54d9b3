/*
 * Serializable MFNetworkResponse carrying an optional MFSimpleGlobalResponse in data, left null
 * when absent.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class RedeemResponse : MFNetworkResponse() {

    var data: MFSimpleGlobalResponse? = null
}
