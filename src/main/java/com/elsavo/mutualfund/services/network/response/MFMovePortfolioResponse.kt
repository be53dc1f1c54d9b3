/*
 * Serializable move-portfolio reply that extends MFNetworkResponse with a nullable data payload.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MFMovePortfolioResponse : MFNetworkResponse() {
    var data: MFSimpleGlobalResponse? = null
}
