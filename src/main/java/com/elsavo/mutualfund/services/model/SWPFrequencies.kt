/*
 * Holds one frequency entry with its allowed days, minimum and SWPAmount; days becomes empty when
 * serialized input omits it.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SWPFrequencies(
    val frequency: String,
    val days: List<String> = emptyList(),
    val minimum: Int,
    val amounts: SWPAmount,
) : Parcelable
