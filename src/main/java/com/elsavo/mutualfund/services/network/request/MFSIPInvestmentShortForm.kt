/*
 * Wraps the list of scheme entries for a SIP investment request, serialized to JSON by kotlinx. In
 * a Parcel it is stored as a count followed by each entry written inline, and the Creator rebuilds
 * the list by reading that count and then that many entries.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class MFSIPInvestmentShortForm(
    var schemes: List<MFSIPInvestmentSchemeShort>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each scheme written inline
        parcel.writeInt(schemes.size)
        // Each entry is written through its own writeToParcel, not writeParcelable, so no class
        // name comes before it and the reader must call MFSIPInvestmentSchemeShort.CREATOR
        // directly.
        for (scheme in schemes) {
            scheme.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<MFSIPInvestmentShortForm> {
        override fun createFromParcel(parcel: Parcel): MFSIPInvestmentShortForm {
            val size = parcel.readInt()
            return MFSIPInvestmentShortForm(
                schemes = ArrayList<MFSIPInvestmentSchemeShort>(size).apply {
                    repeat(size) {
                        add(MFSIPInvestmentSchemeShort.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<MFSIPInvestmentShortForm?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFSIPInvestmentShortForm> = Creator()
    }
}
