/*
 * Adds an optional WealthResponse payload to the shared response status fields.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
class WealthGlobalResponse : WealthNetworkResponse() {
    var data: WealthResponse? = null
}
