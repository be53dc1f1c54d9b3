/*
 * Holds the fields of a portfolio summary query as a kotlinx-serializable data class: a required
 * holding profile id, a zero-holdings flag and a sort field, plus an optional reference id and
 * sort direction.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFOrderTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioOrderBy
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioOrderByKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * The two enum fields are encoded by their own serializers rather than by default enum names, and
 * callers may omit referenceId and orderType because both default to null.
 */
@Serializable
data class ECASPortfolioSummaryRequest (

    val referenceId : String? = null,
    val holdingProfileId: String,
    val includeZeroHoldings: Boolean,
    @Serializable(with = MFPortfolioOrderByKotlinXSerializer::class)
    val orderBy: MFPortfolioOrderBy,
    @Serializable(with = MFOrderTypeKotlinXSerializer::class)
    val orderType: MFOrderType? = null

)
