/*
 * Wraps one required content string; serializable and Parcelable, with Parcelize generating the
 * parcel code.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Redemption(
    val content: String
) : Parcelable
