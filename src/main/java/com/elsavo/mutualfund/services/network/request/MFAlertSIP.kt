/*
 * Holds a SIP's amount, start and end dates and frequency, and can be passed as an Android
 * Parcelable or encoded with kotlinx serialization.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable

import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequencyKotlinXSerializer

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MFAlertSIP(
    var amount: Double,
    var startDate: String,
    var endDate: String,
    @Serializable(with = MFSIPFrequencyKotlinXSerializer::class)
    val frequency: MFSIPFrequency
) : Parcelable
