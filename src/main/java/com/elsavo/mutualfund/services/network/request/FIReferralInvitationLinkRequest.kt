/*
 * Serializable request body carrying a single required channel id.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class FIReferralInvitationLinkRequest(
    val channelId:String,
)
