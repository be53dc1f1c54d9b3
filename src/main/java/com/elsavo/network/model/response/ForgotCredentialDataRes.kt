package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

/**
 * Only result has a default; code and description may be null, so callers must check both.
 */
@Serializable
data class ForgotCredentialDataRes(
    val code: Int?,
    val result: Boolean = false,   // defaults to false if missing
    val description: String?
)
