/*
 * Dashboard response that adds the user dashboard to the inherited MFNetworkResponse fields.
 */
package com.elsavo.dashboard.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FIDashboardResponse: MFNetworkResponse() {
    /**
     * Null when "data" is missing; callers can only read it.
     */
    @SerialName("data")
    var userDashboard: UserDashboard? = null
        private set
}
