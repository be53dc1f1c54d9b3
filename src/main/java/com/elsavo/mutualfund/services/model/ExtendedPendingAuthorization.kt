/*
 * Holds an authorization status that may be null, plus an optional message, and passes them
 * through a Parcel. A presence int is written before the status so that a null status survives the
 * round trip instead of collapsing to false.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ExtendedPendingAuthorization(
    var status: Boolean?,
    val message: String? = null
) : Parcelable {

    /**
     * The second int is read only when the presence int is nonzero. A null status therefore uses
     * one int, while true uses two (1 then 1), so the message string is read from the correct
     * position either way.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present value, 0 marks null
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        }  ?: parcel.writeInt(0)

        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtendedPendingAuthorization> {
            override fun createFromParcel(parcel: Parcel): ExtendedPendingAuthorization {
                return ExtendedPendingAuthorization(parcel)
            }

            override fun newArray(size: Int): Array<ExtendedPendingAuthorization?> {
                return arrayOfNulls(size)
            }
        }
    }

}
