/*
 * Holds one stock entry that Gson parses from JSON keys such as symbol, ltq and v, and lets
 * Android components pass it around as a Parcelable. writeToParcel and the nested Creator must
 * agree on field order. The companion CREATOR field gives that Creator to the platform.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.google.gson.annotations.SerializedName

data class Symbol(
    @SerializedName("symbol")
    var symbol: String = "",

    @SerializedName("exchange")
    var exchange: String = "",

    @SerializedName("companyName")
    var companyName: String = "",

    @SerializedName("segment")
    var segment: EQSegment? = null,

    @SerializedName("weightage")
    var weightage: Double = 0.0,

    @SerializedName("quantity")
    var quantity: Int = 0,

    @SerializedName("scripCode")
    var scripCode: String = "",

    var lastTradedPrice: Double = 0.0,

    var adjustedShares: Int = 0,

    var stockValue: Double = 0.0,

    @SerializedName("ltq")
    var lastTradedQuantity: String? = "",

    @SerializedName("ltt")
    var lastTradedTime: String? = "",

    @SerializedName("oi")
    var openInterest: String? = "",

    @SerializedName("v")
    var volume: String? = ""
) : Parcelable {

    /**
     * Writes all fourteen properties in declaration order. createFromParcel reads them by
     * position, so a new field must be written and read at the same position, or every later value
     * shifts into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeString(exchange)
        parcel.writeString(companyName)
        // A null segment is written as a null marker and reads back as null.
        parcel.writeParcelable(segment, flags)
        parcel.writeDouble(weightage)
        parcel.writeInt(quantity)
        parcel.writeString(scripCode)
        parcel.writeDouble(lastTradedPrice)
        parcel.writeInt(adjustedShares)
        parcel.writeDouble(stockValue)
        parcel.writeString(lastTradedQuantity)
        parcel.writeString(lastTradedTime)
        parcel.writeString(openInterest)
        parcel.writeString(volume)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Symbol> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Symbol {
            // The four non-null strings use !!, which holds because writeToParcel writes them from
            // non-null properties. The last four strings may come back null and stay nullable.
            return Symbol(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Symbol::class.java.classLoader),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the platform to fill; for example, size 3 gives [null,
         * null, null].
         */
        override fun newArray(size: Int): Array<Symbol?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Symbol> = Creator()
    }
}
