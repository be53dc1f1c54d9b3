/*
 * Maps five fixed lowercase strings to singleton sort options and back; serialization goes through
 * a custom serializer that writes just the string value.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * This annotation makes kotlinx use the string serializer, so the encoded form is a bare string
 * such as "scheme_name".
 */
@Serializable(with = MFPortfolioOrderByKotlinXSerializer::class)
sealed class MFPortfolioOrderBy(val value: String) {
    object ProfitOrLoss : MFPortfolioOrderBy(PROFIT_LOSS)
    object ProfitOrLossPercentage : MFPortfolioOrderBy(PROFIT_LOSS_PERCENTAGE)
    object SchemeName : MFPortfolioOrderBy(SCHEME_NAME)
    object CurrentAmount : MFPortfolioOrderBy(CURRENT_AMOUNT)
    object InvestedAmount : MFPortfolioOrderBy(INVESTED_AMOUNT)
    companion object {
        private const val PROFIT_LOSS = "profit_loss"
        private const val PROFIT_LOSS_PERCENTAGE = "profit_loss_percentage"
        private const val SCHEME_NAME = "scheme_name"
        private const val CURRENT_AMOUNT = "current_amount"
        private const val INVESTED_AMOUNT = "invested_amount"

        /**
         * Parsing is exact and case-sensitive: "scheme_name" returns SchemeName, while
         * "Scheme_Name" or an empty string throws IllegalArgumentException, whose message leaves
         * out the rejected value.
         */
        operator fun invoke(value: String): MFPortfolioOrderBy {
            return when (value) {
                PROFIT_LOSS -> ProfitOrLoss
                PROFIT_LOSS_PERCENTAGE -> ProfitOrLossPercentage
                SCHEME_NAME -> SchemeName
                CURRENT_AMOUNT -> CurrentAmount
                INVESTED_AMOUNT -> InvestedAmount
                else -> throw IllegalArgumentException("MFPortfolioOrderBy is not valid")
            }
        }

    }
}
