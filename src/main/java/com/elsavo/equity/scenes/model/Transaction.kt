/*
 * Holds one order record as received from JSON, with Gson mapping each `@SerializedName` key to a
 * constructor property. The record can also be passed through an Android `Parcel` (for example
 * between screens). `writeToParcel` and `CREATOR.createFromParcel` must read and write the same
 * values in the same order. Many quantities and prices come as a pair: the raw number and a
 * separate formatted string. Both halves of each pair travel through the parcel.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * `createFromParcel` passes arguments by position, not by name. So adding, removing or reordering
 * a constructor parameter needs matching edits in both `writeToParcel` and `createFromParcel`, or
 * values land in the wrong properties.
 */
data class Transaction(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("symbol")
    val symbol : String,
    @SerializedName("companyName")
    val companyName : String,
    @SerializedName("scripCode")
    val scripCode : String,
    @SerializedName("orderType")
    val orderType: String,
    @SerializedName("transactionType")
    val transactionType: String,
    @SerializedName("product")
    val product: String,
    @SerializedName("exchange")
    val exchange : String,
    @SerializedName("status")
    val status: String,
    @SerializedName("validity")
    val validity: String,
    @SerializedName("quantity")
    val quantity : Int,
    @SerializedName("quantityFormatted")
    val quantityFormatted: String,
    @SerializedName("price")
    val price : Double,
    @SerializedName("priceFormatted")
    val priceFormatted: String,
    @SerializedName("limitPrice")
    val limitPrice : Double = 0.0,
    @SerializedName("limitPriceFormatted")
    val limitPriceFormatted: String = "",
    @SerializedName("stopLossPrice")
    val stopLossPrice : Double = 0.0,
    @SerializedName("stopLossPriceFormatted")
    val stopLossPriceFormatted: String = "",
    @SerializedName("portfolioId")
    val portfolioId : Int,
    @SerializedName("exchangeOrderNo")
    val exchangeOrderNo : String,
    @SerializedName("exchangeTradeNo")
    val exchangeTradeNo : String,
    @SerializedName("exchangeTimeStamp")
    val exchangeTimeStamp: Date,
    @SerializedName("filledQuantityFormatted")
    val filledQuantityFormatted: String,
    @SerializedName("filledQuantity")
    val filledQuantity : Int,
    @SerializedName("unfilledQuantityFormatted")
    val unfilledQuantityFormatted: String,
    @SerializedName("unfilledQuantity")
    val unfilledQuantity : Int,
    @SerializedName("rejectedReason")
    val reason: String = "",
    @SerializedName("triggerPrice")
    val triggerPrice: Double = 0.0,
    @SerializedName("triggerPriceFormatted")
    val triggerPriceFormatted: String = "",
    @SerializedName("disclosedQuantity")
    val disclosedQuantity: Int = 0,
    @SerializedName("disclosedQuantityFormatted")
    val disclosedQuantityFormatted: String = "",
    @SerializedName("segment")
    var segment: EQSegment,
    @SerializedName("lotSize")
    var lotSize: Int = 0,
    var lastTradedPrice: Double = 0.0,
) : Parcelable {

    // Writes all 35 properties in constructor order, so the reader can rebuild the object purely
    // by position. Each non-null `String` is written as is, and an empty default such as `reason`
    // round-trips as an empty string rather than null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(clientId)
        parcel.writeString(symbol)
        parcel.writeString(companyName)
        parcel.writeString(scripCode)
        parcel.writeString(orderType)
        parcel.writeString(transactionType)
        parcel.writeString(product)
        parcel.writeString(exchange)
        parcel.writeString(status)
        parcel.writeString(validity)
        parcel.writeInt(quantity)
        parcel.writeString(quantityFormatted)
        parcel.writeDouble(price)
        parcel.writeString(priceFormatted)
        parcel.writeDouble(limitPrice)
        parcel.writeString(limitPriceFormatted)
        parcel.writeDouble(stopLossPrice)
        parcel.writeString(stopLossPriceFormatted)
        parcel.writeInt(portfolioId)
        parcel.writeString(exchangeOrderNo)
        parcel.writeString(exchangeTradeNo)
        // `Date` implements `Serializable`, so it goes in as a serialized object.
        // `createFromParcel` casts it back with `as Date`.
        parcel.writeSerializable(exchangeTimeStamp)
        parcel.writeString(filledQuantityFormatted)
        parcel.writeInt(filledQuantity)
        parcel.writeString(unfilledQuantityFormatted)
        parcel.writeInt(unfilledQuantity)
        parcel.writeString(reason)
        parcel.writeDouble(triggerPrice)
        parcel.writeString(triggerPriceFormatted)
        parcel.writeInt(disclosedQuantity)
        parcel.writeString(disclosedQuantityFormatted)
        // `segment` is written as a nested `Parcelable`, and the same `flags` are passed on to it.
        // On reading, the class loader of `Transaction` is used to locate `EQSegment`.
        parcel.writeParcelable(segment, flags)
        // `lotSize` and `lastTradedPrice` are mutable `var`s. Because they are also parcelled,
        // changes made after deserialization survive a parcel round trip.
        parcel.writeInt(lotSize)
        parcel.writeDouble(lastTradedPrice)
    }

    // Zero means the parcelled contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion `CREATOR` makes Kotlin emit it as the static `CREATOR` field, which
    // Android looks up to recreate `Transaction` instances from a parcel.
    companion object CREATOR : Parcelable.Creator<Transaction> {
        /**
         * Every `readString()!!` throws `NullPointerException` if a null is read. That can happen
         * if the write and read order drift apart, because a misaligned read can land on a slot
         * that does not hold a valid string.
         */
        override fun createFromParcel(parcel: Parcel): Transaction {
            // Reads fields in the same order writeToParcel writes them
            return Transaction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable<EQSegment>(Transaction::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readDouble(),
            )
        }

        /**
         * Android calls this when unparcelling typed arrays; it returns an array of the requested
         * size with every slot null, to be filled in afterwards.
         */
        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
