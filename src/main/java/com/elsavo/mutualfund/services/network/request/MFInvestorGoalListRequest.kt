/*
 * Serializable request body whose single goalType field stays null unless a caller supplies one.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFInvestorGoalListRequest(
    val goalType : String? = null
)
