package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A document the terms ask for: id goes with the upload, name is shown to pick it.
 */
data class Documents(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Documents> {
        override fun createFromParcel(parcel: Parcel): Documents = Documents(parcel)

        override fun newArray(size: Int): Array<Documents?> = arrayOfNulls(size)
    }
}
