package com.elsavo.gold.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GoldRequest(
    private val holdingProfileId: String
) {
    /**
     * Key is the holding profile id plus a trailing dash, e.g. "abc" gives "abc-".
     */
    fun getCacheKey(): String {
        return buildString {
            append(holdingProfileId)
            append('-')
        }
    }
}
