/*
 * Models a referral redeem reply, extending MFNetworkResponse with an optional rewards payload.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class FIReferralRedeemResponse : MFNetworkResponse() {
    /**
     * Gson reads this key name, while kotlinx.serialization maps the same key by the property
     * name.
     */
    @SerializedName("data")
    var data: FIReferralRewards? = null
}
