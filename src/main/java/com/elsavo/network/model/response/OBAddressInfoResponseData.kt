/*
 * Serializable payload of code, result flag and description, where any absent field takes its
 * default.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class OBAddressInfoResponseData(
    val code: Int? = null,
    val result: Boolean = false,
    val description: String? = null
)
