/*
 * Holds a decoded response whose three fields have no defaults, so each must be present when
 * decoding.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class DeleteData(
    val code : Int,
    val description: String,
    val result: Boolean
)
