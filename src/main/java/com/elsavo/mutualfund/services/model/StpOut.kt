/*
 * Data holder that can be passed as an Android Parcelable and encoded with kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only days has a default (empty), so input may omit it; every other field is required.
 */
@Parcelize
@Serializable
data class StpOut(
    val frequency: String,
    val days: List<String> = emptyList(),
    val minimum: Int,
    val amounts: StpOutAmount
) : Parcelable
