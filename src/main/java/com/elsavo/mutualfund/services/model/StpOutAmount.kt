/*
 * Holds an amount, its units, a multiples count and minimum amount and unit limits, each numeric
 * value optionally paired with a preformatted string, and is both kotlinx-serializable and
 * Parcelable. writeToParcel and the nested Creator move the fields through a Parcel in one fixed
 * order, and CREATOR exposes that Creator so Android can rebuild instances.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StpOutAmount(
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

    /**
     * Parcel is read positionally, so this write order must match createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StpOutAmount> {
        override fun createFromParcel(parcel: Parcel): StpOutAmount {
            // minimumUnitsFormatted is read before minimumAmountFormatted here, mirroring the
            // write order.
            return StpOutAmount(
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
        }

        override fun newArray(size: Int): Array<StpOutAmount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StpOutAmount> = Creator()
    }
}
