/*
 * Holds one piece of text and makes it Parcelable, so Android can pass it between components.
 * writeToParcel writes that string, and CREATOR rebuilds the object from it.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NeftTime(
    val content: String
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(content)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NeftTime> = Creator()
    }

    class Creator : Parcelable.Creator<NeftTime> {
        override fun createFromParcel(parcel: Parcel): NeftTime {
            // Reads back the single string in the order writeToParcel wrote it; the !! throws if
            // null is read.
            return NeftTime(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NeftTime?> {
            return arrayOfNulls(size)
        }
    }
}
