/*
 * Holds one user's invitation link, redeem code and amount as serializable data.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable
data class FIRewardInvitationLink(
    val userId: Int,
    val link: String,
    val redeemCode: String,
    val amount: Double
)
