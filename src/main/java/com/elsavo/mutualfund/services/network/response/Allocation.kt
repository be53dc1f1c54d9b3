/*
 * Describes one allocation by name and type, with its percent and amount, and can be put in a
 * Parcel.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both kotlinx serialization and Parcelize build their code from the four constructor properties.
 */
@Serializable
@Parcelize
data class Allocation (
    val name : String,
    val type : String,
    val percent : Double,
    val amount : Double
):Parcelable
