/*
 * Holds the parameters for requesting one page of transactions for a folio and scheme under a
 * holding profile, serialized with kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFECASTransactionOrderBy
import com.elsavo.mutualfund.services.model.enumeration.MFECASTransactionOrderByKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFOrderTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Unless set, page is 0, size is 20 and orderType is Descending. orderBy has no default, so every
 * caller must supply it. Both enums use their own serializers, and orderType may be passed as
 * null.
 */
@Serializable
data class ECASPortfolioTransactionRequest(
    val holdingProfileId: String,
    val folio: String,
    val schemeCode: String,
    val page: Int = 0,
    val size: Int = 20,
    @Serializable(with = MFOrderTypeKotlinXSerializer::class)
    val orderType: MFOrderType? = MFOrderType.Descending,
    @Serializable(with = MFECASTransactionOrderByKotlinXSerializer::class)
    val orderBy: MFECASTransactionOrderBy,
)
