/*
 * Defines a fixed set of sort options for a mutual-fund portfolio summary, each a singleton
 * holding a key and a label for display. Each nested object passes constants from the companion
 * into the private constructor. The companion's invoke turns a key string back into its object,
 * and any unknown key resolves to InvestAmount. The objects can be written to an Android Parcel,
 * and kotlinx serialization goes through a separate serializer class.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Values typed as MFPortfolioSummarySortBy are encoded by the named serializer instead of a
 * generated one.
 */
@Serializable(with = MFPortfolioSummarySortByKotlinXSerializer::class)
sealed class MFPortfolioSummarySortBy private constructor(val value: String, val displayValue: String) :
    Parcelable {
    /**
     * Each object takes its key and label from the companion. If two objects shared a key, invoke
     * would return only the one whose branch comes first.
     */
    @Parcelize
    object SchemeName : MFPortfolioSummarySortBy(SCHEME_NAME, SCHEME_NAME_DISPLAY_VALUE)

    @Parcelize
    object AnnualizedReturns : MFPortfolioSummarySortBy(ANNUALIZED_RETURNS, ANNUALIZED_RETURNS_DISPLAY_VALUE)

    @Parcelize
    object InvestAmount : MFPortfolioSummarySortBy(INVEST_AMOUNT, INVEST_AMOUNT_DISPLAY_VALUE)

    @Parcelize
    object CurrentAmount : MFPortfolioSummarySortBy(CURRENT_AMOUNT, CURRENT_AMOUNT_DISPLAY_VALUE)

    @Parcelize
    object Gains : MFPortfolioSummarySortBy(GAINS, GAINS_DISPLAY_VALUE)

    /**
     * CurrentValue is kept apart from CurrentAmount. The key "current_value" maps here and
     * "current_amount" maps to CurrentAmount, with the labels "Current Value" and "Current".
     */
    @Parcelize
    object CurrentValue : MFPortfolioSummarySortBy(CURRENT_VALUE, CURRENT_DISPLAY_VALUE)

    @Parcelize
    object PrevDay : MFPortfolioSummarySortBy(PREV_DAY, PREV_DAY_DISPLAY_VALUE)

    @Parcelize
    object TotalGains : MFPortfolioSummarySortBy(TOTAL_GAINS, TOTAL_GAINS_DISPLAY_VALUE)

    /**
     * AnnualizedReturn differs from AnnualizedReturns only by the trailing s in its key,
     * "annualized_return" against "annualized_returns", and each key maps to its own object.
     */
    @Parcelize
    object AnnualizedReturn : MFPortfolioSummarySortBy(ANNUALIZED_RETURN, ANNUALIZED_RETURN_DISPLAY_VALUE)

    @Parcelize
    object PreviousDayChange : MFPortfolioSummarySortBy(PREVIOUS_DAY, PREVIOUS_DAY_DISPLAY_VALUE)

    @Parcelize
    object AbsoluteReturns : MFPortfolioSummarySortBy(ABSOLUTE_RETURNS, ABSOLUTE_RETURNS_DISPLAY_VALUE)

    /**
     * InvestValue is distinct from InvestAmount. Its key is "investment_value", while
     * InvestAmount, which is also the fallback, uses "investment_amount".
     */
    @Parcelize
    object InvestValue : MFPortfolioSummarySortBy(INVEST_VALUE, INVEST_DISPLAY_VALUE)

    @Parcelize
    object ProfitOrLoss : MFPortfolioSummarySortBy(PROFIT_LOSS, PROFIT_LOSS_DISPLAY_VALUE)

    @Parcelize
    object TodayChange : MFPortfolioSummarySortBy(TODAY_CHANGE, TODAY_CHANGE_DISPLAY_VALUE)

    @Parcelize
    object InceptionReturn : MFPortfolioSummarySortBy(INCEPTION_RETURN, INCEPTION_RETURN_DISPLAY_VALUE)

    @Parcelize
    object ReturnYear : MFPortfolioSummarySortBy(RETURN_ONE_YEAR, RETURN_ONE_YEAR_DISPLAY_VALUE)

    @Parcelize
    object ReturnThreeYear : MFPortfolioSummarySortBy(RETURN_THREE_YEAR, RETURN_THREE_YEAR_DISPLAY_VALUE)

    @Parcelize
    object ReturnFiveYear : MFPortfolioSummarySortBy(RETURN_FIVE_YEAR, RETURN_FIVE_YEAR_DISPLAY_VALUE)

    @Parcelize
    object PortfolioName : MFPortfolioSummarySortBy(PORTFOLIO_NAME, PORTFOLIO_NAME_DISPLAY_VALUE)

    /**
     * The keys are what invoke matches and what value holds. The display strings take no part in
     * lookup, so two labels such as "Prev Day Change" and "Prev. Day Change" can differ only in
     * punctuation.
     */
    companion object {
        const val PROFIT_LOSS = "profit_loss"
        const val PROFIT_LOSS_DISPLAY_VALUE = "Profit/Loss"

        const val PORTFOLIO_NAME = "portfolio_name"
        const val PORTFOLIO_NAME_DISPLAY_VALUE = "Portfolio/Scheme Name"

        const val RETURN_ONE_YEAR = "return_1yr"
        const val RETURN_ONE_YEAR_DISPLAY_VALUE = "1 yr Returns"
        const val RETURN_THREE_YEAR = "return_3yr"
        const val RETURN_THREE_YEAR_DISPLAY_VALUE = "3 yr Returns"
        const val RETURN_FIVE_YEAR = "return_5yr"
        const val RETURN_FIVE_YEAR_DISPLAY_VALUE = "5 yr Returns"

        const val SCHEME_NAME = "scheme_name"
        const val SCHEME_NAME_DISPLAY_VALUE = "Scheme Name"

        const val ANNUALIZED_RETURNS = "annualized_returns"
        const val ANNUALIZED_RETURNS_DISPLAY_VALUE = "Annualized Returns"

        const val INVEST_AMOUNT = "investment_amount"
        const val INVEST_AMOUNT_DISPLAY_VALUE = "Invested"

        const val CURRENT_AMOUNT = "current_amount"
        const val CURRENT_AMOUNT_DISPLAY_VALUE = "Current"

        const val CURRENT_VALUE = "current_value"
        const val CURRENT_DISPLAY_VALUE = "Current Value"

        const val PREV_DAY = "prev_day"
        const val PREV_DAY_DISPLAY_VALUE = "Prev Day Change"

        // This key is separate from PREV_DAY and belongs to its own object. The two spellings are
        // different inputs, and each maps to its own object in invoke.
        const val PREVIOUS_DAY = "PreviousDay"
        const val PREVIOUS_DAY_DISPLAY_VALUE = "Prev. Day Change"

        const val GAINS = "gains"
        const val GAINS_DISPLAY_VALUE = "Gains"

        const val TOTAL_GAINS = "total_gains"
        const val TOTAL_GAINS_DISPLAY_VALUE = "Total Gains"

        const val INVEST_VALUE = "investment_value"
        const val INVEST_DISPLAY_VALUE = "Invested Value"

        const val ABSOLUTE_RETURNS = "absolute_returns"
        const val ABSOLUTE_RETURNS_DISPLAY_VALUE = "Absolute Returns"

        const val TODAY_CHANGE = "today_change"
        const val TODAY_CHANGE_DISPLAY_VALUE = "Today Change"

        const val INCEPTION_RETURN = "since_inception_return"
        const val INCEPTION_RETURN_DISPLAY_VALUE = "Since Inception Return"

        const val ANNUALIZED_RETURN = "annualized_return"
        const val ANNUALIZED_RETURN_DISPLAY_VALUE = "Annualized Return"

        // Unknown values fall back to InvestAmount.
        operator fun invoke(value: String): MFPortfolioSummarySortBy = when (value) {
            // Matching is exact and case-sensitive on the key string. A differently cased or
            // padded key, such as "Current_Amount", falls through to InvestAmount. Every object
            // has a branch here, so invoke(x.value) returns x.
            CURRENT_AMOUNT -> CurrentAmount
            GAINS -> Gains
            // PREVIOUS_DAY is camel-cased, unlike the snake_case keys around it, so "previous_day"
            // does not match it and falls back to InvestAmount.
            PREVIOUS_DAY -> PreviousDayChange
            PROFIT_LOSS -> ProfitOrLoss
            PORTFOLIO_NAME -> PortfolioName
            ANNUALIZED_RETURNS -> AnnualizedReturns
            CURRENT_VALUE -> CurrentValue
            PREV_DAY -> PrevDay
            SCHEME_NAME -> SchemeName
            TOTAL_GAINS -> TotalGains
            ANNUALIZED_RETURN -> AnnualizedReturn
            // InvestAmount's own key and the else branch both end here, so the result cannot tell
            // a real "investment_amount" from an unrecognized key.
            INVEST_AMOUNT -> InvestAmount
            ABSOLUTE_RETURNS -> AbsoluteReturns
            INVEST_VALUE -> InvestValue
            TODAY_CHANGE -> TodayChange
            INCEPTION_RETURN -> InceptionReturn
            RETURN_ONE_YEAR -> ReturnYear
            RETURN_THREE_YEAR -> ReturnThreeYear
            // For example, invoke("return_5yr") returns ReturnFiveYear, while
            // invoke("return_10yr") reaches the else branch and returns InvestAmount.
            RETURN_FIVE_YEAR -> ReturnFiveYear
            else -> InvestAmount
        }
    }
}
