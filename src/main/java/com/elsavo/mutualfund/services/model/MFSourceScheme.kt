/*
 * Carries five string fields of a source scheme, serializable with kotlinx and passable through
 * Android Parcels. writeToParcel writes the fields in constructor order, and Creator reads them
 * back in that same order, so both must change together.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class MFSourceScheme(
    val schemeCode: String,
    val amcCode: String,
    val category: String,
    val amc: String,
    val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schemeCode)
        parcel.writeString(amcCode)
        parcel.writeString(category)
        parcel.writeString(amc)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MFSourceScheme> {
        override fun createFromParcel(parcel: Parcel): MFSourceScheme {
            // Each read is non-null asserted, so a parcel holding a null string throws on restore.
            return MFSourceScheme(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MFSourceScheme?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MFSourceScheme> = Creator()
    }
}
