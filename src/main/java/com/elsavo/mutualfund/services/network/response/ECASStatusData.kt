/*
 * Decodable response holding a status, generation time, expiry flag and message; the status is
 * read through its own custom serializer.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.ECASPortfolioStatus
import com.elsavo.mutualfund.services.model.enumeration.ECASPortfolioStatusKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class ECASStatusData(
    @Serializable(with = ECASPortfolioStatusKotlinXSerializer::class)
    val status: ECASPortfolioStatus? = null,
    val generatedOn: String? = null,
    val expired: Boolean? = null,
    val message: String? = null,
)
