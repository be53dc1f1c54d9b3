/*
 * Serializable holder for five optional string values.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these keys is absent.
 */
@Serializable
data class ReturnsPlots(
    val y1: String? = null,
    val y3: String? = null,
    val y5: String? = null,
    val y7: String? = null,
    val y10: String? = null
)
