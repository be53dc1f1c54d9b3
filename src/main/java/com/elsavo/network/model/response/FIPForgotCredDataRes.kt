/*
 * Serializable holder for one nullable message string, used as FIPForgotCredentialRes.data.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class FIPForgotCredDataRes(
    val message: String?,
)
