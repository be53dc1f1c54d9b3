/*
 * Serializable request for a portfolio's capital gains in one financial year, filtered by gain
 * type and categories.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainType
import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsCategory
import kotlinx.serialization.Serializable

@Serializable
data class MFPortfolioCapitalGainsRequest(
    var mfcReferenceId: String? = null,
    val holdingProfileId: String,
    val financialYear: String,
    val gainType: MFCapitalGainType,
    val categories: List<MFCapitalGainsCategory> = listOf()
){

    /**
     * Joins profile id, year and gain type value with hyphens; mfcReferenceId and categories are
     * left out, so requests differing only there share a key.
     */
    val cacheKey
        get() = "$holdingProfileId-$financialYear-${gainType.value}"
}
