/*
 * Defines a closed set of reasons for stopping an SIP installment, each a singleton holding three
 * strings: a short value, a first-person title and a description. The strings are compile-time
 * constants in the companion, so callers can use them without going through the objects. Each
 * subclass only passes its three constants to the shared constructor. Any exhaustive when over the
 * sealed type has to change whenever a reason is added or removed.
 */
package com.elsavo.mutualfund.scenes.current_sip.model

/**
 * value, title and desc are read-only and set once per subclass; the base class has no behaviour
 * of its own, so every difference between reasons lies in the constants passed here.
 */
sealed class MFStopSIPInstallmentType(val value: String, val title: String, val desc: String) {

    /**
     * Data objects get a toString that returns the object name and an equals that matches only
     * this singleton, so comparing reasons with == or by identity gives the same result.
     */
    data object RestartingSIPAfterFewMonths : MFStopSIPInstallmentType(RESTARTING_SIP_AFTER_FEW_MONTHS, RESTARTING_SIP_AFTER_FEW_MONTHS_TITLE, RESTARTING_SIP_AFTER_FEW_MONTHS_DESCRIPTION)

    data object WishToInvestInOtherSchemes :
        MFStopSIPInstallmentType(WISH_TO_INVEST_IN_OTHER_SCHEMES, WISH_TO_INVEST_IN_OTHER_SCHEMES_TITLE, WISH_TO_INVEST_IN_OTHER_SCHEMES_DESCRIPTION)

    data object NoSufficentFunds : MFStopSIPInstallmentType(SCHEME_NO_SUFFICIENT_FUNDS, SCHEME_NO_SUFFICIENT_FUNDS_TITLE, SCHEME_NO_SUFFICIENT_FUNDS_DESCRIPTION)

    data object LoadRevised : MFStopSIPInstallmentType(LOAD_REVISED, LOAD_REVISED_TITLE, LOAD_REVISED_DESCRIPTION)

    data object ModificationsInBankDetails :
        MFStopSIPInstallmentType(MODIFICATIONS_IN_BANK_DETAILS, MODIFICATIONS_IN_BANK_DETAILS_TITLE, MODIFICATIONS_IN_BANK_DETAILS_DESCRIPTION)

    data object SchemeNotPerforming : MFStopSIPInstallmentType(SCHEME_NOT_PERFORMING, SCHEME_NOT_PERFORMING_TITLE, SCHEME_NOT_PERFORMING_DESCRIPTION)

    data object NotComfortableWithMarketVolatility :
        MFStopSIPInstallmentType(NOT_COMFORTABLE_WITH_MARKET_VOLATILITY, NOT_COMFORTABLE_WITH_MARKET_VOLATILITY_TITLE, NOT_COMFORTABLE_WITH_MARKET_VOLATILITY_DESCRIPTION)

    data object NotRightTimeToInvest : MFStopSIPInstallmentType(NOT_RIGHT_TIME_TO_INVEST, NOT_RIGHT_TIME_TO_INVEST_TITLE, NOT_RIGHT_TIME_TO_INVEST_DESCRIPTION)

    data object ChangeInFundManager : MFStopSIPInstallmentType(CHANGE_IN_FUND_MANAGER, CHANGE_IN_FUND_MANAGER_TITLE, CHANGE_IN_FUND_MANAGER_DESCRIPTION)

    data object GoalAchieved : MFStopSIPInstallmentType(GOAL_ACHIEVED, GOAL_ACHIEVED_TITLE, GOAL_ACHIEVED_DESCRIPTION)

    data object DecidedToInvestElsewhere : MFStopSIPInstallmentType(DECIDED_TO_INVEST_ELSEWHERE, DECIDED_TO_INVEST_ELSEWHERE_TITLE, DECIDED_TO_INVEST_ELSEWHERE_DESCRIPTION)

    data object ServiceIssue : MFStopSIPInstallmentType(SERVICE_ISSUE, SERVICE_ISSUE_TITLE, SERVICE_ISSUE_DESCRIPTION)

    /**
     * This is a plain object, not a data object, so its toString is the default class-and-hash
     * form instead of the name; its title and desc both take SOME_OTHER_REASON_INFO, so the two
     * strings are identical.
     */
    object SomeOtherReason : MFStopSIPInstallmentType(SOME_OTHER_REASON, SOME_OTHER_REASON_INFO, SOME_OTHER_REASON_INFO)

    /**
     * Constants come in groups of three per reason, with _TITLE and _DESCRIPTION suffixes; as
     * const val in a companion they are inlined at use sites and readable as
     * MFStopSIPInstallmentType.GOAL_ACHIEVED and so on.
     */
    companion object {
        const val SCHEME_NO_SUFFICIENT_FUNDS = "Non availability of Funds"
        const val SCHEME_NO_SUFFICIENT_FUNDS_TITLE = "I don't have sufficient funds"
        const val SCHEME_NO_SUFFICIENT_FUNDS_DESCRIPTION =
            "Consider skipping your next installment instead of stopping the SIP. Staying invested for the long term can help you achieve your financial goals."

        const val MODIFICATIONS_IN_BANK_DETAILS = "Modifications in bank/mandate/date etc."
        const val MODIFICATIONS_IN_BANK_DETAILS_TITLE = "I need to modify my bank details, mandate, or SIP date"
        const val MODIFICATIONS_IN_BANK_DETAILS_DESCRIPTION =
            "You can modify your bank details or SIP date without stopping the SIP. We can guide you through the process."

        const val SCHEME_NOT_PERFORMING = "Scheme not performing"
        const val SCHEME_NOT_PERFORMING_TITLE = "The scheme is not performing as expected"
        const val SCHEME_NOT_PERFORMING_DESCRIPTION =
            "Market fluctuations are common. You may want to consider switching to another scheme instead of stopping your SIP."

        const val NOT_COMFORTABLE_WITH_MARKET_VOLATILITY = "Not comfortable with market volatility"
        // This title uses a typographic apostrophe, as do DECIDED_TO_INVEST_ELSEWHERE_TITLE and
        // several descriptions, while GOAL_ACHIEVED_TITLE uses a straight one; any exact text
        // match has to use the same character.
        const val NOT_COMFORTABLE_WITH_MARKET_VOLATILITY_TITLE = "I’m uncomfortable with the market volatility"
        const val NOT_COMFORTABLE_WITH_MARKET_VOLATILITY_DESCRIPTION =
            "Volatility is normal, and staying invested could lead to potential long-term gains."

        const val NOT_RIGHT_TIME_TO_INVEST = "This is not the right time to invest"
        const val NOT_RIGHT_TIME_TO_INVEST_TITLE = "I believe this is not the right time to invest"
        const val NOT_RIGHT_TIME_TO_INVEST_DESCRIPTION =
            "Timing the market can be tricky. Staying invested, even during downturns, can help you in the long run."

        const val CHANGE_IN_FUND_MANAGER = "Change in Fund Manager"
        const val CHANGE_IN_FUND_MANAGER_TITLE = "The fund manager has changed"
        const val CHANGE_IN_FUND_MANAGER_DESCRIPTION =
            "While a fund manager change can be concerning, the overall strategy often remains the same."

        const val GOAL_ACHIEVED = "Goal Achieved"
        const val GOAL_ACHIEVED_TITLE = "I've achieved my financial goal with this SIP"
        const val GOAL_ACHIEVED_DESCRIPTION =
            "Congratulations! Consider reallocating to other goals or new investments rather than stopping altogether."

        const val DECIDED_TO_INVEST_ELSEWHERE = "I have decided to invest elsewhere"
        const val DECIDED_TO_INVEST_ELSEWHERE_TITLE = "I’ve decided to invest through other platforms"
        const val DECIDED_TO_INVEST_ELSEWHERE_DESCRIPTION =
            "We’d hate to see you go! Before stopping, consider the benefits of consolidating your investments with us."

        const val SERVICE_ISSUE = "Service issue"
        const val SERVICE_ISSUE_TITLE = "I'm facing issues with the service provided"
        const val SERVICE_ISSUE_DESCRIPTION =
            "We’re here to help. Please reach out to our support team for assistance with any service-related concerns."

        const val LOAD_REVISED = "Load revised"
        const val LOAD_REVISED_TITLE = "The load/charges have been revised"
        const val LOAD_REVISED_DESCRIPTION =
            "Let us help you understand the changes. Reach out to our support team before deciding to stop."

        // SOME_OTHER_REASON and SOME_OTHER_REASON_INFO hold the same text but are separate
        // constants, so editing one puts the value and the title/desc of SomeOtherReason out of
        // step.
        const val SOME_OTHER_REASON = "Some other reason"
        const val SOME_OTHER_REASON_INFO = "Some other reason"

        const val WISH_TO_INVEST_IN_OTHER_SCHEMES = "Wish to invest in other schemes"
        const val WISH_TO_INVEST_IN_OTHER_SCHEMES_TITLE = "I want to invest in other schemes"
        const val WISH_TO_INVEST_IN_OTHER_SCHEMES_DESCRIPTION =
            "You can start investing in new schemes while continuing this SIP. Diversification can strengthen your portfolio."

        const val RESTARTING_SIP_AFTER_FEW_MONTHS = "Will be restarting SIP after a few months"
        const val RESTARTING_SIP_AFTER_FEW_MONTHS_TITLE = "I plan to restart this SIP after a few months"
        const val RESTARTING_SIP_AFTER_FEW_MONTHS_DESCRIPTION =
            "If you plan to restart, consider pausing the SIP instead of stopping, so you can resume easily when you're ready."
    }
}
