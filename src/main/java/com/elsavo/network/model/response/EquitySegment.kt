/*
 * Pairs one exchange-and-segment value with whether the user has opted into it.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.EQExchangeAndSegment
import com.elsavo.network.model.enumeration.EQSegmentKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Segment is decoded through a custom serializer; a missing changeAllowed becomes false, though
 * the field also accepts null.
 */
@Serializable
data class EquitySegment(
    @Serializable(with = EQSegmentKotlinXSerializer::class)
    val segment: EQExchangeAndSegment,
    val opted: Boolean,
    val changeAllowed: Boolean? = false
)
