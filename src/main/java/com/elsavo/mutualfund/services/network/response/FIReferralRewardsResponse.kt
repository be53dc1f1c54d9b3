/*
 * Referral rewards response: the shared MFNetworkResponse fields plus a rewards payload.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class FIReferralRewardsResponse : MFNetworkResponse() {

    /**
     * Stays null when the JSON lacks a data field.
     */
    @Suppress("unused")
    @SerializedName("data")
    var data: FIReferralRewards? = null
}
