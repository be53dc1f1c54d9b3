/*
 * Holds a margin and cash summary that Gson fills from JSON keys matching each property name, and
 * that can be passed between Android components as a Parcelable. Four margin amounts are kept as
 * Double, while their formatted forms and the remaining balances are kept as Strings. The Parcel
 * constructor and writeToParcel must agree on field order: four doubles first, then twenty strings
 * in declaration order. CREATOR rebuilds instances through that constructor.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments, and each value
 * starts at 0.0 or an empty string until it is set.
 */
data class UtilizedCashMargin(
    @SerializedName("utilizedSpanMargin")
    var utilizedSpanMargin: Double = 0.0,
    @SerializedName("utilizedExposureMargin")
    var utilizedExposureMargin: Double = 0.0,
    @SerializedName("utilizedAdditionalMargin")
    var utilizedAdditionalMargin: Double = 0.0,
    @SerializedName("utilizedTotalMargin")
    var utilizedTotalMargin: Double = 0.0,
    @SerializedName("utilizedSpanMarginFormatted")
    var utilizedSpanMarginFormatted: String = "",
    @SerializedName("utilizedExposureMarginFormatted")
    var utilizedExposureMarginFormatted: String = "",
    @SerializedName("utilizedAdditionalMarginFormatted")
    var utilizedAdditionalMarginFormatted: String = "",
    @SerializedName("utilizedTotalMarginFormatted")
    var utilizedTotalMarginFormatted: String = "",
    @SerializedName("availableCash")
    var availableCash: String = "",
    @SerializedName("openBalance")
    var openBalance: String = "",
    @SerializedName("payInAmount")
    var payInAmount: String = "",
    @SerializedName("payOutAmount")
    var payOutAmount: String = "",
    @SerializedName("additionalMargin")
    var additionalMargin: String = "",
    @SerializedName("sellCredit")
    var sellCredit: String = "",
    @SerializedName("collateralMargin")
    var collateralMargin: String = "",
    @SerializedName("mtfMargin")
    var mtfMargin: String = "",
    @SerializedName("fnoMargin")
    var fnoMargin: String = "",
    @SerializedName("totalMtm")
    var totalMtm: String = "",
    @SerializedName("optionBuyValue")
    var optionBuyValue: String = "",
    @SerializedName("realisedProfitAndLoss")
    var realisedProfitAndLoss: String = "",
    @SerializedName("marginUsed")
    var marginUsed: String = "",
    @SerializedName("cashAndOptionBuyValue")
    var cashAndOptionBuyValue: String = "",
    @SerializedName("totalBalance")
    var totalBalance: String = "",
    @SerializedName("cashMargin")
    var cashMargin: String = "") : Parcelable {
    // Reads values back in exactly the order writeToParcel wrote them. Moving, adding or removing
    // a field on one side without the other shifts every later value into the wrong property. The
    // non-null assertions hold because every written string comes from a non-null String property.
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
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
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    // The flags argument is not used. Every field is written, doubles before strings, matching the
    // read order of the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(utilizedSpanMargin)
        parcel.writeDouble(utilizedExposureMargin)
        parcel.writeDouble(utilizedAdditionalMargin)
        parcel.writeDouble(utilizedTotalMargin)
        parcel.writeString(utilizedSpanMarginFormatted)
        parcel.writeString(utilizedExposureMarginFormatted)
        parcel.writeString(utilizedAdditionalMarginFormatted)
        parcel.writeString(utilizedTotalMarginFormatted)
        parcel.writeString(availableCash)
        parcel.writeString(openBalance)
        parcel.writeString(payInAmount)
        parcel.writeString(payOutAmount)
        parcel.writeString(additionalMargin)
        parcel.writeString(sellCredit)
        parcel.writeString(collateralMargin)
        parcel.writeString(mtfMargin)
        parcel.writeString(fnoMargin)
        parcel.writeString(totalMtm)
        parcel.writeString(optionBuyValue)
        parcel.writeString(realisedProfitAndLoss)
        parcel.writeString(marginUsed)
        parcel.writeString(cashAndOptionBuyValue)
        parcel.writeString(totalBalance)
        parcel.writeString(cashMargin)
    }

    // Zero states that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android's
    // Parcelable mechanism looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<UtilizedCashMargin> {
        override fun createFromParcel(parcel: Parcel): UtilizedCashMargin {
            return UtilizedCashMargin(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<UtilizedCashMargin?> {
            return arrayOfNulls(size)
        }
    }

}
