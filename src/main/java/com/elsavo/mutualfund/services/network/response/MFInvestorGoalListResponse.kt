/*
 * Response body for an investor's goal list, adding a list of MFGoal items to the shared
 * MFNetworkResponse fields.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFGoal
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFInvestorGoalListResponse : MFNetworkResponse() {
    @SerializedName("data")
    var data: List<MFGoal> = listOf()
}
