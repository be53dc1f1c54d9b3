/*
 * Holds a serializable outcome whose missing keys decode to a null code and description and a
 * false result.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class OBSimpleResponseModel(
    val code: Int? = null,
    val result: Boolean = false,
    val description: String? = null
)
