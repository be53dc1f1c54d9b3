/*
 * Models one holding row that is read from JSON through Gson names or kotlinx serialization. It
 * derives the day's and the overall profit-and-loss figures for display from latestValue,
 * prevClosePrice and a quantity that includes withheld units. The Android parcel form is written
 * by hand: writeToParcel emits every field in a fixed order, and Creator reads the fields back in
 * that same order through the positional constructor. Nullable Int and Boolean fields are preceded
 * by a 0/1 presence flag. Two Double extensions supply the two-decimal text used in the "gain
 * (percent)" strings, and StockValueState reports their sign.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQSegmentKotlinXSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Rounds to two places with the default locale, so 3.456 gives "3.46", and the decimal separator
 * may be a comma on some devices.
 */
fun Double.formatAsPrice(): String = "%.2f".format(this) // Price with 2 decimal places

/**
 * The doubled percent sign emits a literal "%", so 5.263 gives "5.26%"; negatives keep their minus
 * sign, and no plus sign is added.
 */
fun Double.formatAsPercentage(): String = "%.2f%%".format(this)

/**
 * segment is the only constructor parameter without a default, so every caller and deserializer
 * must supply it; kotlinx uses a custom serializer for it, while Gson relies on the SerializedName
 * keys.
 */
@Serializable
data class Portfolio(
    @SerializedName("clientId")
    var clientId: String? = null,
    @SerializedName("portfolioId")
    var portfolioId: Int? = null,
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("exchange")
    val exchange: String = "",
    @SerializedName("positionType")
    val positionType: String = "",
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("quantityFormatted")
    val quantityFormatted: String = "",
    @SerializedName("purchaseValue")
    var purchaseValue: Double = 0.0,
    @SerializedName("purchaseValueFormatted")
    val purchaseValueFormatted: String = "",
    @SerializedName("latestValue")
    var latestValue: Double = 0.0,
    @SerializedName("latestValueFormatted")
    val latestValueFormatted: String = "",
    @SerializedName("companyName")
    var companyName: String = "",
    @SerializedName("totalGain")
    var totalGain: Double = 0.0,
    @SerializedName("totalGainFormatted")
    val totalGainFormatted: String = "",
    @SerializedName("averagePurchaseValue")
    val averagePurchaseValue: Double = 0.0,
    @SerializedName("averagePurchaseValueFormatted")
    val averagePurchaseValueFormatted: String = "",
    @SerializedName("scripCode")
    val scripCode: String = "",
    @SerializedName("transactionType")
    var transactionType: String = "",
    @SerializedName("product")
    val product: String = "",
    @SerializedName("lastTradedPrice")
    var lastTradedPrice: Double = 0.0,
    @SerializedName("change")
    var change: Double = 0.0,
    @SerializedName("changePercentage")
    var changePercentage: Double = 0.0,
    @SerializedName("dayToExpiry")
    var dayToExpiry: String? = null,
    @SerializedName("balanceMargin")
    var balanceMargin: Double = 0.0,
    @SerializedName("balanceMarginFormatted")
    val balanceMarginFormatted: String = "",
    @SerializedName("marginUtilized")
    var marginUtilized: Int = 0,
    @SerializedName("marginUtilizedFormatted")
    val marginUtilizedFormatted: String? = "",
    @SerializedName("segment")
    @Serializable(with = EQSegmentKotlinXSerializer::class)
    var segment: EQSegment,
    @SerializedName("lotSize")
    var lotSize: Int = 0,
    @SerializedName("totalGainPercentage")
    var totalGainPercentage: Double = 0.0,
    @SerializedName("totalGainPercentageFormatted")
    val totalGainPercentageFormatted: String = "",
    @SerializedName("totalGainRealizedPercentage")
    val totalGainRealizedPercentage: Double = 0.0,
    @SerializedName("totalGainRealizedPercentageFormatted")
    val totalGainRealizedPercentageFormatted: String = "",
    @SerializedName("totalGainRealized")
    val totalGainRealized: Double = 0.0,
    @SerializedName("totalGainRealizedFormatted")
    val totalGainRealizedFormatted: String = "",
    @SerializedName("pledgeable")
    var pledgeable: Boolean = false,
    @SerializedName("pledgedQuantity")
    var pledgedQuantity: Int = 0,
    @SerializedName("unpledgedQuantity")
    var unpledgedQuantity: Int = 0,
    @SerializedName("haircut")
    var haircut: Double = 0.0,
    @SerializedName("lastDayClosePrice")
    var lastDayClosePrice: Double = 0.0,
    @SerializedName("lastDayClosePriceFormatted")
    var lastDayClosePriceFormatted: String? = null,
    @SerializedName("isin")
    var isin: String? = null,
    @SerializedName("prevClosePrice")
    var prevClosePrice: Double = 0.0,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("segments")
    var pledgeSegments: List<String>? = ArrayList(),
    @SerializedName("withheldQuantity")
    var withheldQuantity: Int = 0,
    @SerializedName("withheldQuantityFormatted")
    var withheldQuantityFormatted: String? = null,
    @SerializedName("mtom")
    var mtom: Boolean? = null,
    ) :Parcelable {

    // ZERO also covers rows whose values are missing, so it does not always mean an exact zero
    // gain.
    enum class StockValueState {
        ZERO, PLUS, MINUS
    }

    // Joins a gain and a percentage as "gain (pct)"; for example, 60.0 and 5.263 give "60.00
    // (5.26%)".
    private fun returnUpdatedProfitAndLoss(gain: Double, percentage: Double): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(gain.formatAsPrice())
        stringBuilder.append(" (")
        stringBuilder.append(percentage.formatAsPercentage())
        stringBuilder.append(")")
        return stringBuilder.toString()
    }

    // Every day-level figure below uses this sum; for example, 10 held plus 2 withheld gives 12.
    fun getEffectiveQuantity(): Int {
        return quantity + withheldQuantity
    }

    // Subtracts yesterday's value of the effective quantity from the current value; with
    // latestValue 1200, 12 units and prevClosePrice 95, the result is 1200 - 1140 = 60.
    fun getDaysPL() = latestValue - (prevClosePrice * this.getEffectiveQuantity()).toDouble()
    // Derives the current price per unit from latestValue and compares it with the previous close;
    // 1200 / 12 - 95 = 5. A zero quantity returns 0.0 instead of dividing by zero.
    fun getDifference(): Double = if (this.getEffectiveQuantity() != 0) {
        (latestValue / this.getEffectiveQuantity()).toDouble() - prevClosePrice
    } else {
        0.0
    }

    // Divides the per-unit change by the previous close; 100 * 5 / 95 ≈ 5.26. A zero previous
    // close yields 0.0 rather than Infinity or NaN.
    fun getDaysPLPercentage() =
        if (prevClosePrice != 0.0) 100 * (getDifference() / prevClosePrice) else 0.0

    // Returns true when mtom is null or false; only an explicit true returns false.
    fun getOpenedStock(): Boolean = mtom != true

    // Shows " - " when either value is zero; otherwise it formats the server-supplied totalGain
    // and totalGainPercentage, which are not recomputed here.
    fun getOverallProfitLossValue() =
        if (latestValue == 0.0 || purchaseValue == 0.0) " - " else returnUpdatedProfitAndLoss(
            totalGain,
            totalGainPercentage
        )

    // The missing-value check comes first, so a nonzero totalGainPercentage still yields ZERO
    // whenever the text above shows " - ".
    fun getOverallProfitLossValueState(): StockValueState {
        return when {
            latestValue == 0.0 || purchaseValue == 0.0 -> StockValueState.ZERO
            totalGainPercentage == 0.0 -> StockValueState.ZERO
            totalGainPercentage > 0.0 -> StockValueState.PLUS
            else -> StockValueState.MINUS
        }
    }

    // There is no placeholder here: a zero quantity makes the amount equal latestValue, while the
    // percentage stays 0.0.
    fun getTodayProfitLossValue() =
        returnUpdatedProfitAndLoss(getDaysPL(), getDaysPLPercentage())

    // Uses only the percentage, so a zero prevClosePrice reports ZERO even when getDaysPL is
    // nonzero.
    fun getTodayProfitLossValueState() =
        when {
            getDaysPLPercentage() == 0.0 -> StockValueState.ZERO
            getDaysPLPercentage() > 0.0 -> StockValueState.PLUS
            else -> StockValueState.MINUS
        }

    // 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Creator.createFromParcel reads positionally, so any field added, removed or moved here must
    // change there at the same position. Strings that Creator asserts with !! must never be
    // written as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.clientId)
        // Parcel has no nullable Int write, so a 0/1 flag comes first, and the value follows only
        // when it is present.
        this.portfolioId.let {
            if (it == null) {
                parcel.writeInt(0) // Write null flag
            } else {
                parcel.writeInt(1) // Write non-null flag
                parcel.writeInt(it)
            }
        }
        parcel.writeString(this.symbol)
        parcel.writeString(this.exchange)
        parcel.writeString(this.positionType)
        parcel.writeInt(this.quantity)
        parcel.writeString(this.quantityFormatted)
        parcel.writeDouble(this.purchaseValue)
        parcel.writeString(this.purchaseValueFormatted)
        parcel.writeDouble(this.latestValue)
        parcel.writeString(this.latestValueFormatted)
        parcel.writeString(this.companyName)
        parcel.writeDouble(this.totalGain)
        parcel.writeString(this.totalGainFormatted)
        parcel.writeDouble(this.averagePurchaseValue)
        parcel.writeString(this.averagePurchaseValueFormatted)
        parcel.writeString(this.scripCode)
        parcel.writeString(this.transactionType)
        parcel.writeString(this.product)
        parcel.writeDouble(this.lastTradedPrice)
        parcel.writeDouble(this.change)
        parcel.writeDouble(this.changePercentage)
        parcel.writeString(this.dayToExpiry)
        parcel.writeDouble(this.balanceMargin)
        parcel.writeString(this.balanceMarginFormatted)
        parcel.writeInt(this.marginUtilized)
        parcel.writeString(this.marginUtilizedFormatted)
        // EQSegment must itself be Parcelable; it is read back with Portfolio's class loader and
        // asserted non-null.
        parcel.writeParcelable(this.segment, flags)
        parcel.writeInt(this.lotSize)
        parcel.writeDouble(this.totalGainPercentage)
        parcel.writeString(this.totalGainPercentageFormatted)
        parcel.writeDouble(this.totalGainRealizedPercentage)
        parcel.writeString(this.totalGainRealizedPercentageFormatted)
        parcel.writeDouble(this.totalGainRealized)
        parcel.writeString(this.totalGainRealizedFormatted)
        // The Boolean is stored as 1 or 0, and the reader turns any nonzero int back into true.
        parcel.writeInt(if (this.pledgeable) 1 else 0)
        parcel.writeInt(this.pledgedQuantity)
        parcel.writeInt(this.unpledgedQuantity)
        parcel.writeDouble(this.haircut)
        parcel.writeDouble(this.lastDayClosePrice)
        parcel.writeString(this.lastDayClosePriceFormatted)
        parcel.writeString(this.isin)
        parcel.writeDouble(this.prevClosePrice)
        parcel.writeString(this.message)
        // A null list round-trips as null, because createStringArrayList returns null for what
        // writeStringList wrote for null.
        parcel.writeStringList(this.pledgeSegments)
        parcel.writeInt(this.withheldQuantity)
        parcel.writeString(this.withheldQuantityFormatted)

        // Write mtom nullability flag and value
        mtom.let {
            if (it == null) {
                parcel.writeInt(0) // Write null flag
            } else {
                parcel.writeInt(1) // Non-null
                // Writes true as 1 and false as 0 after the presence flag.
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }


    // Kotlin evaluates constructor arguments left to right, so the read calls below run in
    // parameter order, which must match the write order exactly.
    class Creator : Parcelable.Creator<Portfolio> {
        override fun createFromParcel(parcel: Parcel): Portfolio {
            val clientId = parcel.readString()

            // Read nullable Int for portfolioId
            val portfolioIdFlag = parcel.readInt()
            // A zero flag means the writer stored no value, so no second int is read.
            val portfolioId = if (portfolioIdFlag == 0) null else parcel.readInt()

            return Portfolio(
                clientId,
                portfolioId,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable<EQSegment>(Portfolio::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readString(),
                run {
                    // This mirrors the mtom write: the flag is read first, and the Boolean int is
                    // read only when the flag is nonzero.
                    val flag = parcel.readInt()
                    if (flag == 0) {
                        null // Value was null
                    } else {
                        parcel.readInt() != 0 // Value was non-null
                    }
                },
            )
        }

        /**
         * Android uses this to allocate typed arrays, and the slots start out null.
         */
        override fun newArray(size: Int): Array<Portfolio?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Portfolio> = Creator()
    }
}
