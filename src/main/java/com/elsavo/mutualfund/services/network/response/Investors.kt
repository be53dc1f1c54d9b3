/*
 * Groups four investor strings, serializable via kotlinx.serialization and parcelable for Android.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding throws if any key is missing.
 */
@Serializable
@Parcelize
data class Investors(
    var investorId: String,
    var investorName: String,
    var message: String,
    var otpReferenceId: String
) : Parcelable
