/*
 * Optional preferred vpa, vpa list and nested Thresholds, each null when absent.
 */
package com.elsavo.bankdetails.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class Upi(
    val preferredVpa: String? = null,
    val thresholds: Thresholds? = null,
    val vpa: List<String>? = null
)
