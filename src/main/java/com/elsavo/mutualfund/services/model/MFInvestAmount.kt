/*
 * Carries the amount and unit settings for a mutual fund investment, with minimums and multiples,
 * as plain values and preformatted text. It can be serialized with kotlinx.serialization or passed
 * through an Android Parcel. For the Parcel path, writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class MFInvestAmount(
    val enabled:Boolean,
    val amount:Double,
    val amountFormatted:String,
    val units:Double,
    val unitsFormatted:String,
    val multiples: Double,
    val minimumAmount:Double,
    val minimumUnits:Double,
    val minimumUnitsFormatted:Double,
    val minimumAmountFormatted:String
):Parcelable {
    /**
     * Reads fields in writeToParcel's order; any nonzero int becomes true, and a null string fails
     * at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!
    )

    /**
     * Keep this order in step with the Parcel constructor; a field moved or added on one side only
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeDouble(amount)
        parcel.writeString(amountFormatted)
        parcel.writeDouble(units)
        parcel.writeString(unitsFormatted)
        parcel.writeDouble(multiples)
        parcel.writeDouble(minimumAmount)
        parcel.writeDouble(minimumUnits)
        parcel.writeDouble(minimumUnitsFormatted)
        parcel.writeString(minimumAmountFormatted)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR object to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MFInvestAmount> {
        override fun createFromParcel(parcel: Parcel): MFInvestAmount {
            return MFInvestAmount(parcel)
        }

        override fun newArray(size: Int): Array<MFInvestAmount?> {
            return arrayOfNulls(size)
        }
    }
}
