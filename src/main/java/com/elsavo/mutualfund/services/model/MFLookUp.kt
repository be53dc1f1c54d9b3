/*
 * Pairs one lookup key with its values; it can be serialized and passed as a Parcelable, and a
 * missing values field decodes to an empty list.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MFLookUp(
    val key: String,
    val values: List<MFLookUpValues> = emptyList()
) : Parcelable
