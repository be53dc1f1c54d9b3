/*
 * Holds OTP values for email and SMS plus a required email_or_sms field; parcelable and
 * serializable.
 */
package com.elsavo.mutualfund.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class OTP(
    val email: String? = null,
    val sms: String? = null,
    val email_or_sms: String
) : Parcelable
