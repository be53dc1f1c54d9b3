/*
 * Models a referral invitation link reply: the MFNetworkResponse fields plus an optional data
 * payload.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.FIRewardInvitationLink
import kotlinx.serialization.Serializable

@Serializable
class FIReferralInvitationLinkResponse : MFNetworkResponse() {
    /**
     * Stays null when the reply carries no data.
     */
    var data: FIRewardInvitationLink? = null
}
