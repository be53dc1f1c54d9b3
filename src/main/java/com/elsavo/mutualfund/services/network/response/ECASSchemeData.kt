/*
 * Holds one mutual fund scheme holding record that kotlinx.serialization decodes from a response,
 * and lets it travel between Android components through a hand-written Parcelable. writeToParcel
 * writes the fields in constructor order, and Creator.createFromParcel reads them back
 * positionally in that same order, so the two must always change together. Each nullable Double
 * and the actions list is preceded by an int presence flag. The CREATOR field exposes the Creator
 * where Android looks for it.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewActionType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewActionTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the defaults below. Most become null, but availableUnits and nav
 * become 0.0 and actions becomes an empty list.
 */
@Serializable
data class ECASSchemeData(
    val pan: String? = null,
    val referenceId: String? = null,
    val mfcSchemeCode: String? = null,
    val schemeCode: String? = null,
    val schemeName: String? = null,
    val folio: String? = null,
    val amcCode: String? = null,
    val regularSchemeCode: String? = null,
    val investedAmount: Double? = null,
    val currentValue: Double? = null,
    val arn: String? = null,
    val availableUnits: Double? = 0.0,
    val nav: Double? = 0.0,
    val navAsOn: String? = null,
    val mobile: String? = null,
    val email: String? = null,
    val profitOrLossPercentage: String? = null,
    val profitOrLoss: String? = null,
    var holdingProfileName: String? = null,
    val actions: List<@Serializable(with = MFPortfolioViewActionTypeKotlinXSerializer::class) MFPortfolioViewActionType>? = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pan)
        parcel.writeString(referenceId)
        parcel.writeString(mfcSchemeCode)
        parcel.writeString(schemeCode)
        parcel.writeString(schemeName)
        parcel.writeString(folio)
        parcel.writeString(amcCode)
        parcel.writeString(regularSchemeCode)
        // A Double cannot be written as null, so a flag comes first: 0 means absent, 1 means a
        // double follows. For example, investedAmount 1500.0 writes 1 then 1500.0, while null
        // writes only 0.
        if (investedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(investedAmount)
        }
        if (currentValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(currentValue)
        }
        parcel.writeString(arn)
        if (availableUnits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(availableUnits)
        }
        if (nav == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(nav)
        }
        parcel.writeString(navAsOn)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(profitOrLossPercentage)
        parcel.writeString(profitOrLoss)
        parcel.writeString(holdingProfileName)
        // The list is written as a presence flag, then the size, then each element. An empty list
        // writes 1, 0 and reads back as an empty list rather than null.
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actions.size)
            actions.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ECASSchemeData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ECASSchemeData {
            // Arguments are read in exactly the order writeToParcel wrote them. One extra or
            // missing read shifts every later field.
            return ECASSchemeData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0)  null else  parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else {
                    // Elements are read with this class's class loader so the parcel can
                    // instantiate MFPortfolioViewActionType.
                    val list = mutableListOf<MFPortfolioViewActionType?>()
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        list.add(parcel.readParcelable<MFPortfolioViewActionType>(ECASSchemeData::class.java.classLoader))
                    }
                    list as List<MFPortfolioViewActionType>
                }
            )
        }

        /**
         * Android uses this when unparcelling arrays; the slots stay null until filled.
         */
        override fun newArray(size: Int): Array<ECASSchemeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ECASSchemeData> = Creator()
    }
}
