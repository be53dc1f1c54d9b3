/*
 * Holds one unpledge record that Gson reads from JSON through the serialized names and that
 * Android can pass between components as a Parcelable.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class EQUnPledgeDetails(
    @SerializedName("referenceNo")
    val referenceNo: String,
    @SerializedName("isin")
    val isin: String,
    @SerializedName("pledgeNo")
    val pledgeNo: String,
    @SerializedName("quantity")
    val quantity: Int
) : Parcelable {

    /**
     * Fields go out in declaration order, and createFromParcel must read them back in this exact
     * order or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNo)
        parcel.writeString(isin)
        parcel.writeString(pledgeNo)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        // Zero means the contents hold no file descriptors.
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<EQUnPledgeDetails> {
        override fun createFromParcel(parcel: Parcel): EQUnPledgeDetails {
            return EQUnPledgeDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EQUnPledgeDetails?> {
            return arrayOfNulls(size)
        }
    }
}
