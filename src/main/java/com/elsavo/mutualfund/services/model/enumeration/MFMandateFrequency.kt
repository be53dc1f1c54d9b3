/*
 * Models a mandate frequency as a sealed class of two singleton instances, each carrying its wire
 * string, plus a companion factory that turns a string back into an instance; the Gson
 * deserializer and the kotlinx serializer both decode through it.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The type of mandate frequency
 */
@Parcelize
@Serializable(with = MFMandateFrequencyKotlinXSerializer::class)
sealed class MFMandateFrequency(val value: String) : Parcelable {
    object D : MFMandateFrequency(TYPE_D)
    object Day : MFMandateFrequency(DAY)
    companion object {
        const val TYPE_D = "d"
        const val DAY = "day"

        // Anything other than "d" falls back to Day
        operator fun invoke(value: String): MFMandateFrequency {
            // Matching is exact and case-sensitive, so "D" or an empty string gives Day; each
            // instance's value maps back to that same instance.
            return when (value) {
                TYPE_D -> D
                else -> Day
            }
        }

    }

}
