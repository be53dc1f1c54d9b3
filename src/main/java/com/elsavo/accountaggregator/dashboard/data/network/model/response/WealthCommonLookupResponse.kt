/*
 * Serializable wealth response holding a list of common lookup entries.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
class WealthCommonLookupResponse : WealthNetworkResponse() {
    /**
     * The default lets a missing data key deserialize as an empty list.
     */
    var data: List<WealthCommonLookup> = emptyList()
}
