/*
 * Holds cash and margin amounts read from JSON through Gson, whose SerializedName keys match the
 * property names. Each numeric amount has a matching string property for its formatted form, and
 * nothing here links the two.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can then
 * build the object through it, and any key absent from the JSON keeps its default of 0.0 or an
 * empty string.
 */
data class Cash(

    @SerializedName("productCashAvailable")
    var productCashAvailable: Double = 0.0,

    @SerializedName("productCashAvailableFormatted")
    var productCashAvailableFormatted: String = "",


    @SerializedName("availableCash")
    var availableCash: Double = 0.0,

    @SerializedName("availableCashFormatted")
    var availableCashFormatted: String = "",

    @SerializedName("spanMargin")
    var spanMargin: Double = 0.0,

    @SerializedName("exposureMargin")
    var exposureMargin: Double = 0.0,

    @SerializedName("additionalMargin")
    var additionalMargin: Double = 0.0,

    @SerializedName("totalMargin")
    var totalMargin: Double = 0.0,

    @SerializedName("spanMarginFormatted")
    var spanMarginFormatted: String = "",

    @SerializedName("exposureMarginFormatted")
    var exposureMarginFormatted: String = "",

    @SerializedName("additionalMarginFormatted")
    var additionalMarginFormatted: String = "",

    @SerializedName("totalMarginFormatted")
    var totalMarginFormatted: String = "",

    @SerializedName("collateralMargin")
    var collateralMargin: Double = 0.0,

    @SerializedName("collateralMarginFormatted")
    var collateralMarginFormatted: String = ""
)
