/*
 * Holds a brokerage charge as an amount and a percentage. Gson fills it from the JSON keys
 * "amount" and "percentage", and Android passes it between components as a Parcelable, written as
 * two doubles. writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EQBrokerageCharge (
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("percentage")
    val percentage: Double
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EQBrokerageCharge> = object : Parcelable.Creator<EQBrokerageCharge> {
            override fun createFromParcel(parcel: Parcel): EQBrokerageCharge {
                // Reads amount first, then percentage, to mirror writeToParcel. Swapping the two
                // reads would quietly exchange the values with no error.
                return EQBrokerageCharge(
                    parcel.readDouble(), parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<EQBrokerageCharge?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeDouble(percentage)
    }
}
