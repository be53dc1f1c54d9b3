/*
 * Serializable request body with a holding profile's nominees and an opt-out flag, which defaults
 * to false rather than null.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OBNomineeRequest(
    val holdingProfileId: String? = null,
    val optedOut: Boolean? = false,
    val investorId: String? = null,
    val nominees: List<OBInvestorNomineeInfo>? = null
)
