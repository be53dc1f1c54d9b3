package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One scheme of a portfolio dashboard group, with its returns; a missing return stays null.
 */
@Parcelize
@Serializable
data class MFPortfolioDashboardSchemes(
    val schemeCode: String? = null,
    val schemeName: String? = null,
    val amcCode: String? = null,
    val subCategory: String? = null,
    val rating: Int? = null,
    val oneYearReturns: Double? = null,
    val threeYearReturns: Double? = null,
    val fiveYearReturns: Double? = null,
    val sinceInceptionReturns: Double? = null
) : Parcelable
