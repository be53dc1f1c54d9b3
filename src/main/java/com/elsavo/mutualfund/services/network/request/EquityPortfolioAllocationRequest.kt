/*
 * Holds the parameters for an equity portfolio allocation request, serialized with
 * kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.network.model.enumeration.PortfolioAssetAllocationStyle
import com.elsavo.network.model.enumeration.PortfolioAssetAllocationStyleKotlinxSerializer
import kotlinx.serialization.Serializable

@Serializable
data class EquityPortfolioAllocationRequest(
    val holdingProfileId: String,
    val includeZeroHoldings: Boolean,
    @Serializable(with = PortfolioAssetAllocationStyleKotlinxSerializer::class)
    val style: PortfolioAssetAllocationStyle? = null,
) {
    /**
     * The key joins only holdingProfileId and style, so it ignores includeZeroHoldings. A null
     * style is interpolated as "null", giving for example "abc-null".
     */
    val cacheKey: String
        get() = "$holdingProfileId-${style}"
}
