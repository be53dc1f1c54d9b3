/*
 * Serializable value holding a UCC, an exchange name and an exchange id, where the null defaults
 * let decoding omit any field.
 */
package com.elsavo.onboarding.equity.segmentActivation

import kotlinx.serialization.Serializable

@Serializable
data class SegmentActivationInfo(
    val ucc : String? = null,
    val exchangeName : String? = null,
    val exchangeId : String? = null,
)
