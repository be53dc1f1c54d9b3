/*
 * Pairs a numeric status code with a message text.
 */
package com.elsavo.services.model.response

data class Response(
    val Status_code: Int,
    val message: String,
)
