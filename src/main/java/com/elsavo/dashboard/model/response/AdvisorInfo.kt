/*
 * Serializable wrapper that nests the advisor details under an advisorDetails key.
 */
package com.elsavo.dashboard.model.response

import kotlinx.serialization.Serializable

@Serializable
data class AdvisorInfo(
    val advisorDetails: AdvisorInfoData
)
