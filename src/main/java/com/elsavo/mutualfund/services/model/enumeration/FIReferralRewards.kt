/*
 * Serializable payload pairing an optional user id with its referees.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable
data class FIReferralRewards(
    val userId: Int?,
    val referees: List<FIRewardReferee>
)
