/*
 * Holds a fund amount and unit figures with their minimums, a multiples count and optional display
 * strings, and can be serialized or passed through Android parcels. The parcel is read by
 * position, so writeToParcel and createFromParcel must keep the same order and types.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StpInAmount(
    val amount: Double,
    val amountFormatted: String? = null,
    val units: Double,
    val unitsFormatted: String? = null,
    val multiples: Int,
    val minimumAmount: Double,
    val minimumUnits: Double,
    val minimumUnitsFormatted: String? = null,
    val minimumAmountFormatted: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StpInAmount> {
            // Passes values to the constructor by position, in the same order writeToParcel writes
            // them. The four formatted strings may come back as null.
            override fun createFromParcel(parcel: Parcel) = StpInAmount(
                parcel.readDouble(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<StpInAmount>(size)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes in constructor order. Reordering here or in createFromParcel alone would hand
        // values to the wrong fields, for example units landing in amount.
        parcel.writeDouble(amount)
        parcel.writeString(amountFormatted)
        parcel.writeDouble(units)
        parcel.writeString(unitsFormatted)
        parcel.writeInt(multiples)
        parcel.writeDouble(minimumAmount)
        parcel.writeDouble(minimumUnits)
        parcel.writeString(minimumUnitsFormatted)
        parcel.writeString(minimumAmountFormatted)
    }
}
