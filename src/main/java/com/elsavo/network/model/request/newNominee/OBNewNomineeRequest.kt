/*
 * Request body naming a holding profile and investor, with a nominee opt-in or opt-out choice
 * encoded by a custom serializer.
 */
package com.elsavo.network.model.request.newNominee

import kotlinx.serialization.Serializable

@Serializable(with = OBNewNomineeRequestSerializer::class)
data class OBNewNomineeRequest(
    val holdingProfileId : String? = null,
    val investorId : String? = null,
    val optedOut : OptInOptOut,
)
