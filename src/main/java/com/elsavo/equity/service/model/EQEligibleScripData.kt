/*
 * Holds one scrip's margin figures as read by Gson: each margin is a required Double, paired with
 * an optional string version whose JSON key adds the Formatted suffix.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName

data class EQEligibleScripData(
    @SerializedName("symbol")
    val symbol: String,
    @SerializedName("isin")
    val isin: String,
    @SerializedName("varMargin")
    val varMargin: Double,
    @SerializedName("varMarginFormatted")
    val varMarginFormatted: String? = null,
    @SerializedName("elMargin")
    val elMargin: Double,
    @SerializedName("elMarginFormatted")
    val elMarginFormatted: String? = null,
    @SerializedName("adhocMargin")
    val adhocMargin: Double,
    @SerializedName("adhocMarginFormatted")
    val adhocMarginFormatted: String? = null,
    @SerializedName("totalMargin")
    val totalMargin: Double,
    @SerializedName("totalMarginFormatted")
    val totalMarginFormatted: String? = null
)
