/*
 * Holds one email entry with its validity flag, message and selection state, and passes it between
 * Android components as a Parcelable. writeToParcel writes each field to a Parcel, and the Parcel
 * constructor reads them back in the same order. The class is also marked for kotlinx
 * serialization.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Email(
    val value: String? = null,
    val valid: Boolean,
    val message: String? = null,
    var selectedValue: String? = null,
    var self: Boolean = false,
    var error: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so the two must change
     * together. Booleans travel as ints, and any nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeInt(if (valid) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(selectedValue)
        parcel.writeInt(if (self) 1 else 0)
        parcel.writeInt(if (error) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel): Email {
                return Email(parcel)
            }

            override fun newArray(size: Int): Array<Email?> {
                return arrayOfNulls(size)
            }
        }
    }
}
