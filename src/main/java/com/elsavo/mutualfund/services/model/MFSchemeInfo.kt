/*
 * Holds a mutual fund scheme's code, name, optional folio and AMC code, and can be serialized with
 * kotlinx.serialization or passed between Android components as a Parcelable. Parcels are read by
 * position, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class MFSchemeInfo(val code : String, val name : String, val folio : String? = null, val amcCode : String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        // folio may be null; it is written as is and read back without a non-null assertion.
        parcel.writeString(folio)
        parcel.writeString(amcCode)
    }

    class Creator : Parcelable.Creator<MFSchemeInfo> {
        override fun createFromParcel(parcel: Parcel): MFSchemeInfo {
            // Fields are read in the order they were written; the !! assertions throw if code,
            // name or amcCode come back null.
            return MFSchemeInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MFSchemeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MFSchemeInfo> = Creator()
    }
}
