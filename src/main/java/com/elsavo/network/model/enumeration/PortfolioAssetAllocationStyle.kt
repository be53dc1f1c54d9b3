/*
 * Models two allocation styles as singletons keyed by lowercase strings, serialized through
 * PortfolioAssetAllocationStyleKotlinxSerializer as a plain string.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PortfolioAssetAllocationStyleKotlinxSerializer::class)
sealed class PortfolioAssetAllocationStyle(val value: String) {
    object Sebi : PortfolioAssetAllocationStyle(SEBI)
    object ElsaVo : PortfolioAssetAllocationStyle(ELSAVO)

    companion object {
        const val ELSAVO = "elsavo"
        const val SEBI = "sebi"
        /**
         * Matching is exact: "sebi" gives Sebi, while "SEBI" or any other string throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): PortfolioAssetAllocationStyle {
            return when (value) {
                ELSAVO -> ElsaVo
                SEBI -> Sebi
                else -> throw IllegalArgumentException("PortfolioAssetAllocationStyle is not valid")
            }
        }

    }
}
