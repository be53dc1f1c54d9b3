/*
 * Holds one scheme's capital-gains figures as a serializable value, with that scheme's
 * transactions nested as a list.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a field absent when decoding becomes null, 0.0, 0, true or an
 * empty list rather than failing.
 */
@Serializable
data class MFCapitalGainsSchemes(
    val amcCode: Int?= null,
    val assetType: String ?= null,
    val folio: String ?= null,
    val schemeCode: String ?= null,
    val schemeName: String ?= null,
    val investmentCost: Double?= 0.0,
    val redemptionCost: Double ?= 0.0,
    val shortTermGain: Double ?= 0.0,
    val longTermGain: Double ?= 0.0,
    val subCategory: String ?= null,
    val rating: Int ?= 0,
    val rated: Boolean ?= true,
    val transactions: List<MFCapitalGainsTransactions>? = emptyList()
)
