/*
 * Serializable code, description and boolean result; none has a default, so each must be present
 * when decoded.
 */
package com.elsavo.bankdetails.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class DeleteMandate(
    val code: Int,
    val description: String,
    val result: Boolean
)
