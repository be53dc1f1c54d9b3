/*
 * Serializable code, description and result payload; none has a default, so decoding needs all
 * three.
 */
package com.elsavo.bankdetails.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PrimaryRequestResponse(
    val code: Int,
    val description: String,
    val result: Boolean
)
