/*
 * Describes one brokerage setting by id, mode and an optional type, with its charge nested as an
 * EQBrokerageCharge. In a parcel, the three strings come first and the nested charge's two doubles
 * follow.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EQBrokerageDetail (
    @SerializedName("id")
    val id: String,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("brokerage")
    val brokerage: EQBrokerageCharge
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EQBrokerageDetail> = object : Parcelable.Creator<EQBrokerageDetail> {
            override fun createFromParcel(parcel: Parcel): EQBrokerageDetail {
                // The !! on id and mode throws if a null string is read, while type may stay null.
                // The nested charge is read last because writeToParcel writes it last.
                return EQBrokerageDetail(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                    EQBrokerageCharge.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<EQBrokerageDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mode)
        parcel.writeString(type)
        brokerage.writeToParcel(parcel, flags)
    }
}
