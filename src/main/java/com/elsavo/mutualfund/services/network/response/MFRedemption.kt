/*
 * Holds a fund's redemption limits and amounts, each as a raw number and as preformatted text,
 * decoded by kotlinx serialization and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, and
 * CREATOR exposes the creator to the platform.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class MFRedemption(
    val enabled: Boolean,
    val amount: Double,
    val amountFormatted: String,
    val units: Double,
    val unitsFormatted: String,
    val multiples: Int,
    val minimumAmount: Double,
    val minimumUnits: Double,
    val minimumAmountFormatted: String,
    val minimumUnitsFormatted: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no boolean slot here, so true is written as 1 and false as 0.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeDouble(amount)
        parcel.writeString(amountFormatted)
        parcel.writeDouble(units)
        parcel.writeString(unitsFormatted)
        parcel.writeInt(multiples)
        parcel.writeDouble(minimumAmount)
        parcel.writeDouble(minimumUnits)
        parcel.writeString(minimumAmountFormatted)
        parcel.writeString(minimumUnitsFormatted)
    }

    class Creator : Parcelable.Creator<MFRedemption> {

        override fun createFromParcel(parcel: Parcel): MFRedemption {
            // Reads follow the exact write order above; moving one field on either side misaligns
            // every later value, and a null string fails at !!.
            return MFRedemption(
                enabled = parcel.readInt() != 0,
                amount = parcel.readDouble(),
                amountFormatted = parcel.readString()!!,
                units = parcel.readDouble(),
                unitsFormatted = parcel.readString()!!,
                multiples = parcel.readInt(),
                minimumAmount = parcel.readDouble(),
                minimumUnits = parcel.readDouble(),
                minimumAmountFormatted = parcel.readString()!!,
                minimumUnitsFormatted = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MFRedemption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFRedemption> = Creator()
    }
}
