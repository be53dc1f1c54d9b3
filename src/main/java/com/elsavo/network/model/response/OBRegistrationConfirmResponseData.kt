/*
 * Confirmation payload where absent fields default to null, except result, which defaults to
 * false.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class OBRegistrationConfirmResponseData(
    val code: Int? = null,
    val result : Boolean = false,
    val description: String? = null
)
