/*
 * Represents whether a capital gain is realized or unrealized, as one of two singletons that each
 * carry a lowercase code string. The companion invoke maps a code back to its singleton and is
 * used by the kotlinx serializer named in the annotation. Each object parcels as one placeholder
 * int and is restored as the same instance.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFCapitalGainTypeKotlinXSerializer::class)
sealed class MFCapitalGainType(val value: String) : Parcelable {
    companion object {
        const val REALIZED = "realized"
        const val UNREALIZED = "unrealized"

        /**
         * Only the exact string "realized" gives Realized. Any other string, such as "Realized" or
         * an unknown code, gives Unrealized.
         */
        operator fun invoke(value: String) = when (value) {
            REALIZED -> Realized
            else -> Unrealized
        }

    }

    object Realized : MFCapitalGainType(REALIZED) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Realized> {
            override fun createFromParcel(parcel: Parcel): Realized {
                // Reads the placeholder int written by writeToParcel so the parcel position stays
                // aligned, then returns the singleton.
                parcel.readInt()
                return Realized
            }

            override fun newArray(size: Int): Array<Realized?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The single int is only a marker. Reading it back does not depend on its value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

    }

    object Unrealized : MFCapitalGainType(UNREALIZED) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unrealized> {
            override fun createFromParcel(parcel: Parcel): Unrealized {
                parcel.readInt()
                return Unrealized
            }

            override fun newArray(size: Int): Array<Unrealized?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

    }
}
