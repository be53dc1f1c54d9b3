/*
 * Holds a SIP amount and id, both serializable and parcelable; otpReferenceId is mutable and
 * defaults to null.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AlertSipForm(
        val amount: Double,
        val sipId: String,
        var otpReferenceId: String? = null
) : Parcelable
