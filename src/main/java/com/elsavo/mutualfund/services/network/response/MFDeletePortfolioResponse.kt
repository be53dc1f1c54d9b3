/*
 * Serializable response extending MFNetworkResponse with a nullable data payload that defaults to
 * null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MFDeletePortfolioResponse: MFNetworkResponse() {
    var data : MFSimpleGlobalResponse?= null
}
