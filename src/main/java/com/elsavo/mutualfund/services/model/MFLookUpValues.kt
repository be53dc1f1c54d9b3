/*
 * Holds one lookup entry that kotlinx.serialization can serialize and Android can pass between
 * components as a Parcelable.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MFLookUpValues(
    val value: String,
    val name: String,
    val order: Int,
) : Parcelable {
    /**
     * No-argument constructor that fills every field with an empty or zero default.
     */
    constructor() : this("", "", 0)
}
