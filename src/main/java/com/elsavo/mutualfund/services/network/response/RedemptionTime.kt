/*
 * Holds one text value that kotlinx.serialization can decode and Android can pass along as a
 * Parcelable.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RedemptionTime(val content: String) : Parcelable
