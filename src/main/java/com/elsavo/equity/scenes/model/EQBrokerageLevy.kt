/*
 * Groups six levies for one exchange and mode: GST, STT, stamp duty, SEBI, exchange transaction
 * and clearing. Each levy is a buy/sell pair held in an EQBrokerageTransactionLevy. Parcelling
 * writes exchange and mode as strings, then lets each nested levy add its own two ints. The parcel
 * therefore holds two strings followed by six buy/sell pairs in a fixed order.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EQBrokerageLevy (
    @SerializedName("exchange")
    val exchange: String,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("gst")
    val gst: EQBrokerageTransactionLevy,
    @SerializedName("stt")
    val stt: EQBrokerageTransactionLevy,
    @SerializedName("stampDuty")
    val stampDuty: EQBrokerageTransactionLevy,
    @SerializedName("sebi")
    val sebi: EQBrokerageTransactionLevy,
    @SerializedName("exchangeTransaction")
    val exchangeTransaction: EQBrokerageTransactionLevy,
    @SerializedName("clearing")
    val clearing: EQBrokerageTransactionLevy,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EQBrokerageLevy> = object : Parcelable.Creator<EQBrokerageLevy> {
            override fun createFromParcel(parcel: Parcel): EQBrokerageLevy {
                // The arguments are positional, so the six nested reads bind to gst, stt,
                // stampDuty, sebi, exchangeTransaction and clearing in that order. This order must
                // match writeToParcel, or values land in the wrong field with no error, because
                // every pair has the same shape. A null exchange or mode throws at the !!.
                return EQBrokerageLevy(
                    parcel.readString()!!, parcel.readString()!!, EQBrokerageTransactionLevy.CREATOR.createFromParcel(parcel), EQBrokerageTransactionLevy.CREATOR.createFromParcel(parcel), EQBrokerageTransactionLevy.CREATOR.createFromParcel(parcel), EQBrokerageTransactionLevy.CREATOR.createFromParcel(parcel), EQBrokerageTransactionLevy.CREATOR.createFromParcel(parcel), EQBrokerageTransactionLevy.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<EQBrokerageLevy?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exchange)
        parcel.writeString(mode)
        gst.writeToParcel(parcel, flags)
        stt.writeToParcel(parcel, flags)
        stampDuty.writeToParcel(parcel, flags)
        sebi.writeToParcel(parcel, flags)
        exchangeTransaction.writeToParcel(parcel, flags)
        clearing.writeToParcel(parcel, flags)
    }
}
