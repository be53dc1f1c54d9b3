/*
 * Serializable request body naming a holding profile, the list of schemes to move, and the
 * destination goal id they go to.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.MFMoveSchemeRequest
import kotlinx.serialization.Serializable

@Serializable
data class MFMovePortfolioRequest(
    val holdingProfileId: String,
    val schemes: List<MFMoveSchemeRequest>,
    val destinationGoalId: String
)
