/*
 * Models a basket of Symbol entries, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes the scalar fields in constructor order, then a
 * count, then each Symbol through Symbol's own writeToParcel. Creator reads back the same sequence
 * and hands each entry to Symbol.CREATOR. The two sides share no tags, so adding or reordering a
 * field means changing both.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Baskets(

        @field:SerializedName("clientId")
        val clientId: String,

        @field:SerializedName("name")
        var name: String,

        @field:SerializedName("id")
        val id: String,

        @field:SerializedName("quantity")
        var quantity: Int,

        @field:SerializedName("value")
        var value: Double,

        @field:SerializedName("index")
        val index: String,

        @field:SerializedName("type")
	val type: String,

        @field:SerializedName("stocks")
        var stocks: List<Symbol>

) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(clientId)
                parcel.writeString(name)
                parcel.writeString(id)
                parcel.writeInt(quantity)
                parcel.writeDouble(value)
                parcel.writeString(index)
		parcel.writeString(type)
                // Stocks are written as a count followed by each entry, without null markers
                parcel.writeInt(stocks.size)
                for (stock in stocks) {
                        // Passes the caller's flags down so each Symbol is written under the same
                        // flags as the basket.
                        stock.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<Baskets> {
                override fun createFromParcel(parcel: Parcel): Baskets {
                        // readString returns null for a null string, and the !! makes such a
                        // parcel throw here instead of building a Baskets with a null in a
                        // non-null field.
                        val clientId = parcel.readString()!!
                        val name = parcel.readString()!!
                        val id = parcel.readString()!!
                        val quantity = parcel.readInt()
                        val value = parcel.readDouble()
                        val index = parcel.readString()!!
                        val type = parcel.readString()!!
                        val stockCount = parcel.readInt()
                        // Sized from the count so adding stockCount entries needs no regrowth, and
                        // a count of 0 gives an empty list.
                        val stocks = ArrayList<Symbol>(stockCount)
                        for (i in 0 until stockCount) {
                                stocks.add(Symbol.CREATOR.createFromParcel(parcel))
                        }
                        return Baskets(clientId, name, id, quantity, value, index, type, stocks)
                }

                override fun newArray(size: Int): Array<Baskets?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Baskets> = Creator()
        }
}
