/*
 * Holds a required email and mobile pair that kotlinx.serialization can encode and Android can
 * pass in a Parcel.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Relation(
    val email: String,
    val mobile: String
) : Parcelable
