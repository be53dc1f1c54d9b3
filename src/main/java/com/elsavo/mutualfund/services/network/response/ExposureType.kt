/*
 * Holds large, mid and small exposure values as optional strings, each null when missing from the
 * input.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ExposureType(
    val large: String? = null,
    val mid: String? = null,
    val small: String? = null
)
