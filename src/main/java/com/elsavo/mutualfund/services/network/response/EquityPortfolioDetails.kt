/*
 * Holds one scheme's descriptive and equity-exposure values, decoded from a network response.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON missing any key; a missing ratings
 * becomes 0, while every other missing key becomes null.
 */
@Serializable
data class EquityPortfolioDetails(
    val schemeName:String? = null,
    val schemeCode:String? = null,
    val amcCode:String? = null,
    val category:String? = null,
    val subcategory:String? = null,
    val manager:String? = null,
    val ratings:Int? = 0,
    val aum:String? = null,
    val exposure: ExposureType? = null,
    val age: String? = null,
    val top20Exposure:String? = null
)
