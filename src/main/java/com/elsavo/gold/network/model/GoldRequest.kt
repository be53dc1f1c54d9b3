/*
 * Serializable request that holds one profile id; its cache key appends a hyphen, so "p1" gives
 * "p1-".
 */
package com.elsavo.gold.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GoldRequest(
    val holdingProfileId: String
) {
    val cacheKey: String
        get() = buildString {
            append(holdingProfileId)
            append('-')
        }
}
