/*
 * Decoded nominee list plus opt-out flag; a missing optedOut fails decoding.
 */
package com.elsavo.network.model.response.newNominee

import kotlinx.serialization.Serializable

@Serializable
data class NomineeNewData(
    val nominees: List<NomineeNew> = emptyList(),
    val optedOut: Boolean
)
