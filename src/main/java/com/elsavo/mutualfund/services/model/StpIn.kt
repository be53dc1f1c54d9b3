/*
 * Immutable data carried between Android components as a Parcel and read or written through
 * kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing days field becomes an empty list; every other field is required.
 */
@Parcelize
@Serializable
data class StpIn(
    val frequency: String,
    val days: List<String> = emptyList(),
    val minimum: Int,
    val amounts: StpInAmount
) : Parcelable
