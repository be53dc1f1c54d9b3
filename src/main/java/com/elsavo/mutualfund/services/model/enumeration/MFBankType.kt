/*
 * Represents a bank's role as one of two singletons, Primary or Secondary, each carrying its
 * lowercase code string. The companion invoke maps a code back to its singleton for the kotlinx
 * and Gson adapters. Parceling writes one placeholder int, and reading it back returns the same
 * singleton.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFBankTypeKotlinXSerializer::class)
sealed class MFBankType(val value: String) : Parcelable {
    companion object {
        const val PRIMARY = "primary"
        const val SECONDARY = "secondary"

        /**
         * Only the exact string "primary" gives Primary. Anything else, including "Primary" with a
         * capital letter, gives Secondary.
         */
        operator fun invoke(value: String) = when (value) {
            PRIMARY -> Primary
            else -> Secondary
        }

    }

    object Primary : MFBankType(PRIMARY) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Primary> {
            override fun createFromParcel(parcel: Parcel): Primary {
                // Reads the placeholder int written by writeToParcel, discards it and returns the
                // singleton.
                parcel.readInt()
                return Primary
            }

            override fun newArray(size: Int): Array<Primary?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a single marker int, because the object carries no state.
            parcel.writeInt(1)
        }

    }

    /**
     * The literal here has the same text as SECONDARY, so invoke and `value` stay consistent.
     */
    object Secondary : MFBankType("secondary") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Secondary> {
            override fun createFromParcel(parcel: Parcel): Secondary {
                parcel.readInt()
                return Secondary
            }

            override fun newArray(size: Int): Array<Secondary?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
}
