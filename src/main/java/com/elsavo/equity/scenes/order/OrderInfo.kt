/*
 * Holds one order or holding record whose fields are mapped from JSON keys through Gson's
 * SerializedName, and lets it be passed between Android components as a Parcelable. writeToParcel
 * writes every field in a fixed sequence, and CREATOR.createFromParcel reads them back in exactly
 * that sequence. A parcel has no field names, so adding, removing or reordering a field on one
 * side without the other shifts every later read. Booleans travel as ints, and the nullable
 * Boolean and Double fields are preceded by a presence flag.
 */
package com.elsavo.equity.scenes.order

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a missing JSON key or a sparse construction still
 * yields an instance. The private formatted strings and portfolioId cannot be read from outside
 * the class, yet they are still parceled. The unannotated properties are matched by their own
 * names.
 */
data class OrderInfo(
    @SerializedName("symbol") var symbol: String = "",
    @SerializedName("exchange") var exchange: String = "",
    @SerializedName("transactionType") var transactionType: String = "",
    @SerializedName("quantity") var quantity: Int = 0,
    @SerializedName("quantityFormatted") private var quantityFormatted: String = "",
    @SerializedName("orderId") var orderId: String = "",
    @SerializedName("validity") var validity: String = "",
    @SerializedName("limitPriceFormatted") private var limitPriceFormatted: String = "0",
    @SerializedName("limitPrice") var limitPrice: Double = 0.0,
    @SerializedName("stopLossPriceFormatted") private var stopLossPriceFormatted: String = "0",
    @SerializedName("product") var product: String = "",
    @SerializedName("priceFormatted") private var priceFormatted: String = "",
    @SerializedName("orderType") var orderType: String = "",
    @SerializedName("scripCode") var scripCode: String = "0",
    @SerializedName("status") var status: String = "",
    @SerializedName("portfolioId") private var portfolioId: Int = 0,
    @SerializedName("stopLossPrice") var stopLossPrice: Double = 0.0,
    @SerializedName("triggerPrice") var triggerPrice: Double = 0.0,
    @SerializedName("price") var price: Double = 0.0,
    @SerializedName("disclosedQuantity") var disclosedQuantity: Int = 0,
    @SerializedName("disclosedQuantityFormatted") private var disclosedQuantityFormatted: String = "0",
    @SerializedName("triggerPriceFormatted") private var triggerPriceFormatted: String = "0",
    @SerializedName("lastTradedPrice") var lastTradedPrice: Double = 0.0,
    @SerializedName("change") var change: Double = 0.0,
    @SerializedName("changePercentage") var changePercentage: Double = 0.0,
    var isPosition: Boolean = false,
    @SerializedName("lotSize") var lotSize: Int = 0,
    @SerializedName("segment") var segment: EQSegment? = null,
    @SerializedName("pledgedQuantity") var pledgedQuantity: Int = 0,
    @SerializedName("holdingsCount") var holdingsCount: Int = 0,
    @SerializedName("withheldQuantity") var withheldQuantity: Int = 0,
    var isFromFDTConversion: Boolean = false,
    var asmGsmMessage: String? = null,
    val asmGsm: Boolean? = null,
    var tickSize: Double? = null,
    val companyName: String? = null,
    val isModeAll: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the contract: each write must line up with the argument at the
        // same position in createFromParcel.
        parcel.writeString(symbol)
        parcel.writeString(exchange)
        parcel.writeString(transactionType)
        // Primitive fields are written directly with no flag, because they can never be null.
        parcel.writeInt(quantity)
        parcel.writeString(quantityFormatted)
        parcel.writeString(orderId)
        parcel.writeString(validity)
        parcel.writeString(limitPriceFormatted)
        parcel.writeDouble(limitPrice)
        parcel.writeString(stopLossPriceFormatted)
        parcel.writeString(product)
        parcel.writeString(priceFormatted)
        parcel.writeString(orderType)
        parcel.writeString(scripCode)
        parcel.writeString(status)
        parcel.writeInt(portfolioId)
        parcel.writeDouble(stopLossPrice)
        parcel.writeDouble(triggerPrice)
        parcel.writeDouble(price)
        parcel.writeInt(disclosedQuantity)
        parcel.writeString(disclosedQuantityFormatted)
        parcel.writeString(triggerPriceFormatted)
        parcel.writeDouble(lastTradedPrice)
        parcel.writeDouble(change)
        parcel.writeDouble(changePercentage)
        // Stored as 1 or 0. The reader tests != 0, so any nonzero int reads back as true.
        parcel.writeInt(if (isPosition) 1 else 0)
        parcel.writeInt(lotSize)
        // writeParcelable records a null marker when segment is null, and readParcelable then
        // returns null, so this nullable field needs no separate presence flag.
        parcel.writeParcelable(segment, flags)
        parcel.writeInt(pledgedQuantity)
        parcel.writeInt(holdingsCount)
        parcel.writeInt(withheldQuantity)
        parcel.writeInt(if (isFromFDTConversion) 1 else 0)
        // writeString accepts null and readString returns it, so this nullable string needs no
        // flag either. The non-null strings above are read back with !!, which throws if the
        // stream is misaligned.
        parcel.writeString(asmGsmMessage)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (asmGsm == null) {
            // Only the flag is written for null. For example, asmGsm = true writes 1 then 1, while
            // null writes only 0, and the reader skips the second int in that case.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (asmGsm) 1 else 0)
        }
        // tickSize is a var, so it cannot be smart-cast. Copying it to a local lets the null check
        // narrow it to Double for writeDouble.
        val tickSize = this.tickSize
        if (tickSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(tickSize)
        }
        parcel.writeString(companyName)
        // Uses the same flag-then-value layout as asmGsm. Because isModeAll is a val, it
        // smart-casts without a local copy.
        if (isModeAll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isModeAll) 1 else 0)
        }
    }

    // Returns 0 because none of the written fields is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes a static CREATOR field on OrderInfo, which is what
    // Android looks up when it unparcels this type.
    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        /**
         * Each argument consumes the next value from the parcel, so the arguments must follow the
         * order of writeToParcel. The flagged fields read their value only when the preceding int
         * is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            return OrderInfo(
                symbol = parcel.readString()!!,
                exchange = parcel.readString()!!,
                transactionType = parcel.readString()!!,
                quantity = parcel.readInt(),
                quantityFormatted = parcel.readString()!!,
                orderId = parcel.readString()!!,
                validity = parcel.readString()!!,
                limitPriceFormatted = parcel.readString()!!,
                limitPrice = parcel.readDouble(),
                stopLossPriceFormatted = parcel.readString()!!,
                product = parcel.readString()!!,
                priceFormatted = parcel.readString()!!,
                orderType = parcel.readString()!!,
                scripCode = parcel.readString()!!,
                status = parcel.readString()!!,
                portfolioId = parcel.readInt(),
                stopLossPrice = parcel.readDouble(),
                triggerPrice = parcel.readDouble(),
                price = parcel.readDouble(),
                disclosedQuantity = parcel.readInt(),
                disclosedQuantityFormatted = parcel.readString()!!,
                triggerPriceFormatted = parcel.readString()!!,
                lastTradedPrice = parcel.readDouble(),
                change = parcel.readDouble(),
                changePercentage = parcel.readDouble(),
                isPosition = parcel.readInt() != 0,
                lotSize = parcel.readInt(),
                segment = parcel.readParcelable(OrderInfo::class.java.classLoader),
                pledgedQuantity = parcel.readInt(),
                holdingsCount = parcel.readInt(),
                withheldQuantity = parcel.readInt(),
                isFromFDTConversion = parcel.readInt() != 0,
                asmGsmMessage = parcel.readString(),
                asmGsm = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                tickSize = if (parcel.readInt() == 0) null else parcel.readDouble(),
                companyName = parcel.readString(),
                isModeAll = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Used by the framework when it unparcels arrays. The array starts out all null, and the
         * caller fills each slot.
         */
        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
