/*
 * Carries a list of email domain strings, decoded from JSON and passable as a Parcelable.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if the email_domains key is absent, since domains has no default.
 */
@Serializable
@Parcelize
data class EmailDomains(
    @SerialName("email_domains")
    val domains: List<String>
) : Parcelable
