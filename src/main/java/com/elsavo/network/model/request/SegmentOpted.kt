/*
 * Serializable request model that marks one FISegment as opted in or out.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.FISegment
import com.elsavo.network.model.enumeration.FISegmentKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * A missing opted decodes as false, and a missing changeAllowed decodes as null.
 */
@Serializable
data class SegmentOpted(
    val opted: Boolean = false,
    @Serializable(with = FISegmentKotlinXSerializer::class)
    val segment: FISegment,
    val changeAllowed: Boolean? = null
)
