package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

/**
 * Indicates forgot password email trigger request.
 *
 * @property email E-mail address
 */
@Serializable
data class FIForgotPasswordMailTriggerRequest(
    val email: String
)
