/*
 * Holds one piece of text and makes it Parcelable. writeToParcel stores that string, and the
 * static CREATOR reads it back into a new instance.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NetBankingTime(
    val content: String
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(content)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NetBankingTime> = Creator()
    }

    class Creator : Parcelable.Creator<NetBankingTime> {
        override fun createFromParcel(parcel: Parcel): NetBankingTime {
            // The !! throws if the parcel yields null instead of the written string.
            return NetBankingTime(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NetBankingTime?> {
            return arrayOfNulls(size)
        }
    }

}
