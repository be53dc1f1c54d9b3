/*
 * Holds a square-off request that can be serialized to JSON (Gson names and kotlinx, with a custom
 * serializer for segment) and passed between Android components through a Parcel. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order, and CREATOR exposes the
 * Creator to the platform.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQSegmentKotlinXSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SquareoffRequest(
    @SerializedName("clientId")
    var clientId: String,
    @SerializedName("portfolioId")
    var portfolioId: Int,
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("scripCode")
    val scripCode: String? = null,
    @SerializedName("segment")
    @Serializable(with = EQSegmentKotlinXSerializer::class)
    var segment: EQSegment?=null,
    @SerializedName("product")
    val product: String,
    @SerializedName("exchange")
    val exchange: String,
    @SerializedName("quantity")
    var quantity: Int
) : Parcelable {

    /**
     * Fields are written in constructor order, and the reads in createFromParcel follow that
     * order, so reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeInt(portfolioId)
        parcel.writeString(symbol)
        parcel.writeString(scripCode)
        // segment is written as a Parcelable, so it may be null.
        parcel.writeParcelable(segment, flags)
        parcel.writeString(product)
        parcel.writeString(exchange)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SquareoffRequest> {
        override fun createFromParcel(parcel: Parcel): SquareoffRequest {
            // A null clientId, symbol, product or exchange read back makes the !! throw, while
            // scripCode stays nullable.
            return SquareoffRequest(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(SquareoffRequest::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SquareoffRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SquareoffRequest> = Creator()
    }

}
