/*
 * Stores a levy as separate whole-number buy and sell values, read from the JSON keys "buy" and
 * "sell". It goes into a parcel as two ints, buy then sell, and EQBrokerageLevy places six of
 * these one after another inside its own parcel data.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EQBrokerageTransactionLevy (
    @SerializedName("buy")
    val buy: Int,
    @SerializedName("sell")
    val sell: Int
) : Parcelable {
    companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EQBrokerageTransactionLevy> = object : Parcelable.Creator<EQBrokerageTransactionLevy> {
                override fun createFromParcel(parcel: Parcel): EQBrokerageTransactionLevy {
                    // Reads buy before sell to mirror writeToParcel.
                    return EQBrokerageTransactionLevy(
                        parcel.readInt(), parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<EQBrokerageTransactionLevy?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buy)
        parcel.writeInt(sell)
    }
}
