package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A source scheme for a Power STP. A new investment fills the scheme fields only; an existing
 * holding also carries its folio, goal, amount and units. scheme is filled in later from the
 * scheme details.
 */
@Serializable
@Parcelize
data class MFPowerSTPFromScheme(
    val schemeName: String,
    val schemeCode: String,
    val amcCode: String,
    val category: String? = null,
    val subCategory: String? = null,
    val ratings: Int = 0,
    val oneYearReturns: Double? = null,
    val threeYearReturns: Double? = null,
    val fiveYearReturns: Double? = null,
    val minimumInvestment: Double? = null,
    val maximumInvestment: Double? = null,
    val folio: String? = null,
    val goalId: String? = null,
    val goalName: String? = null,
    val amount: Double? = null,
    val units: Double? = null,
    var scheme: MFScheme? = null
) : Parcelable
