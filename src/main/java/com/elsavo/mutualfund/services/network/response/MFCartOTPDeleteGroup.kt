/*
 * Serializable reply without defaults, so decoding fails if any key is absent.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MFCartOTPDeleteGroup(
    val code: Int,
    val result: Boolean,
    val description: String
)
