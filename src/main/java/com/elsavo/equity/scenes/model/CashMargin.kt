/*
 * Holds the cash and margin figures that Gson reads from a JSON object, keyed by the
 * SerializedName strings. Each amount comes as a nullable Double paired with a String already
 * formatted for display, so callers can show the text and compute with the number.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor; Gson can use it,
 * leaving 0.0 or an empty string in any field whose key is absent.
 */
data class CashMargin(
        
        
        @SerializedName("availableCash")
        var availableCash: Double? = 0.0,
        
        @SerializedName("intraDayAvailableCash")
        var intraDayAvailableCash: Double? = 0.0,
        
        @SerializedName("marginAvailableCash")
        var marginAvailableCash: Double? = 0.0,
        
        @SerializedName("marginAvailableCashFormatted")
        var marginAvailableCashFormatted: String = "",
        
        @SerializedName("intraDayAvailableCashFormatted")
        var intraDayAvailableCashFormatted: String = "",
        
        @SerializedName("availableCashFormatted")
        var availableCashFormatted: String = "",
        
        @SerializedName("mtm")
        var mtm: Double? = 0.0,
        
        @SerializedName("availableCredit")
        var availableCredit: Double? = 0.0,
        
        @SerializedName("mtmFormatted")
        var mtmFormatted: String = "",
        
        @SerializedName("availableCreditFormatted")
        var availableCreditFormatted: String = "",
        
        @SerializedName("collateralMargin")
        var collateralMargin: Double? = 0.0,
        
        @SerializedName("collateralMarginFormatted")
        var collateralMarginFormatted: String = ""
        )
