/*
 * Holds optional OTP strings, all null by default; emailOrSms maps to the key email_or_sms.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FIOtp(
    val email: String? = null,
    val sms: String? = null,
    @SerialName("email_or_sms")
    val emailOrSms: String? = null,
    val relationship: String? = null
)
