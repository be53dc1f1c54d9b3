/*
 * Models one mutual fund cart entry and checks whether its amounts can be submitted for the chosen
 * investment type. isCartItemValid is the entry point: it reads selectedInvestmentType and, for
 * systematic plans, the SIP type from investmentScheme, then hands off to one private validator.
 * Every amount validator checks in the same order (KYC cap, scheme maximum, minimum, multiples),
 * and the regular, flexi and step-up validators then check mandates through isMandateValid. The
 * first failing rule decides the returned status. Validation can also write back into
 * investmentScheme: a zero step-up amount is replaced before it is checked.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.utils.CrashlyticsUtils

/**
 * Represents an item in the mutual fund shopping cart with investment details and validation logic.
 *
 * This class serves as the core data model for cart items containing:
 * - Investment scheme details and configuration
 * - Investment type selection (One-time, Additional, SIP, or Transfer)
 * - Holding profile information for KYC validation
 * - Scheme details with investment limits and rules
 * - Validation logic for different investment types and SIP configurations
 * - Mandate validation for systematic investments
 *
 * The class provides comprehensive validation for:
 * - One-time investment amounts and multiples
 * - SIP minimum/maximum amounts
 * - Flexi SIP investment rules and limits
 * - Stepup SIP configuration validation
 * - Alert SIP minimum requirements
 * - KYC and transaction limit validation
 * - Mandate availability and sufficiency
 *
 * @param holdingProfile User's KYC status and transaction limits
 * @param scheme Mutual fund scheme with investment rules and limits
 * @param hasInvestment Whether this cart item represents an existing investment
 * @param investmentType Type of investment (OTI, SIP, Transfer)
 * @param investmentScheme Investment configuration and amount details
 * @param folioBanks Available banks for the folio (if existing investment)
 * @param investedScheme Details of existing investment (if applicable)
 * @param isInvestMore Whether this is for additional investment in existing scheme
 */
class MFCartItem(
    val holdingProfile: MFHoldingProfile,
    var scheme: MFScheme,
    var hasInvestment: Boolean,
    var investmentType: MFInvestmentType? = null,
    var investmentScheme: MFInvestmentScheme? = null,
    var folioBanks: List<MFFolioBank> = listOf(),
    var investedScheme: MFInvestedScheme? = null, // if existing investment
    var isInvestMore : Boolean = false
) {
    /**
     * An explicit investmentType wins; otherwise an invest-more item starts as a one-time
     * investment and any other item as a systematic plan. Since it is a var, the selection can
     * change later without touching investmentType.
     */
    var selectedInvestmentType: MFInvestmentType =
        investmentType ?: if (isInvestMore) MFInvestmentType.OneTimeInvestment
        else MFInvestmentType.SystematicInvestment

    /**
     * Falls back to 0.0 when no investment scheme is set, so an empty item fails the minimum
     * checks unless the scheme minimum is zero or below.
     */
    val investmentAmount: Double
        get() = investmentScheme?.investmentAmount ?: 0.0

    val investmentMaxAmount: Double
        get() = investmentScheme?.investmentMaximumAmount ?: 0.0

    /**
     * Null both when the scheme is missing and when it carries no SIP date.
     */
    val sipDate: Int?
        get() = investmentScheme?.sipDate

    /**
     * Decides whether a mandate can fund the given amount, keyed on the investment scheme's
     * consumer code; the SIP validators call it only after every amount rule has passed.
     */
    private fun isMandateValid(
        investmentAmount: Double,
        mandates: List<MFMandate>
    ): Boolean {
        return try {
            when (this.selectedInvestmentType) {
                is MFInvestmentType.SystematicTransferInvestment -> true

                is MFInvestmentType.SystematicInvestment -> {
                    // Without a consumer code no mandate can be matched, so the callers report
                    // MandateAvailableAmountValidationError rather than MandateNotAvailable.
                    val consumerCode = investmentScheme?.consumerCode ?: return false
                    // The mandate registered for this scheme's consumer code must cover the amount
                    val mandate = mandates.find { it.consumerCode == consumerCode }
                    // The bound is inclusive: an amount of 10000.0 against availableAmount 10000.0
                    // passes.
                    mandate != null && investmentAmount <= mandate.availableAmount
                }

                is MFInvestmentType.OneTimeInvestment, is MFInvestmentType.AdditionalInvestment -> {
                    false
                }
            }
        } catch (ex: NoSuchElementException) {
            // Logs the exception through CrashlyticsUtils and treats the mandate as insufficient
            // instead of rethrowing.
            CrashlyticsUtils.logHandledException(ex)
            false
        }
    }

    /**
     * Validates one-time and additional purchases against the scheme's lump-sum limits.
     */
    private fun isOTICartItemValid(amount : Double): MFValidationStatus {

        // Reads investmentType, not selectedInvestmentType, so the additional minimum applies only
        // to an invest-more item built without a type or an item built as AdditionalInvestment.
        // Changing selectedInvestmentType alone does not change this choice.
        val minAmount = if (isInvestMore && investmentType == null )
            scheme.additionalInvestmentMinimum
        else if( investmentType == MFInvestmentType.AdditionalInvestment){
            scheme.additionalInvestmentMinimum
        } else {
            scheme.minimumInvestment
        }

        return when {
            // The cap applies only when the profile's limit equals the constant exactly. With
            // limit 49999 and amount 50000.0, the result is KycLimitExceeded whatever the scheme
            // allows.
            holdingProfile.transactionLimit == EKYC_TRANSACTION_LIMIT &&
                    amount > EKYC_TRANSACTION_LIMIT.toDouble() -> {
                MFValidationStatus.KycLimitExceeded
            }
            // A maximum of zero or below means no upper cap.
            scheme.maximumInvestment > 0 && amount > scheme.maximumInvestment -> {
                MFValidationStatus.MaximumAmountValidationError(scheme.maximumInvestment)
            }
            amount >= minAmount -> {
                // With multiples 100.0, an amount of 5000.0 is valid and 5050.0 leaves remainder
                // 50.0. A multiple of 0.0 makes the remainder NaN, so that check never passes.
                if (amount % scheme.multiplesOfInvestment == 0.0) {
                    MFValidationStatus.Valid
                } else {
                    MFValidationStatus.OTIMultiplesAmountValidationError(scheme.multiplesOfInvestment)
                }
            }
            else -> {
                MFValidationStatus.OTIMinimumAmountValidationError(minAmount)
            }
        }
    }

    /**
     * Alert SIPs use their own minimum and the SIP multiples, and they skip the mandate check
     * entirely.
     */
    private fun validateAlertSIP(amount: Double): MFValidationStatus {
        return when {
            holdingProfile.transactionLimit == EKYC_TRANSACTION_LIMIT &&
                    amount > EKYC_TRANSACTION_LIMIT.toDouble() -> {
                MFValidationStatus.KycLimitExceeded
            }
            scheme.maximumInvestment > 0 && amount > scheme.maximumInvestment -> {
                MFValidationStatus.MaximumAmountValidationError(scheme.maximumInvestment)
            }
            amount >= scheme.alertSipMinimumInvestment -> {
                if (amount % scheme.sipMultiplesOfInvestment == 0.0) {
                    MFValidationStatus.Valid
                } else {
                    MFValidationStatus.SipMultiplesAmountValidationError(scheme.sipMultiplesOfInvestment)
                }
            }
            else -> {
                MFValidationStatus.SipMinimumAmountValidationError(scheme.alertSipMinimumInvestment)
            }
        }
    }

    /**
     * Amount rules are checked before mandates, so an amount error takes priority over any mandate
     * error.
     */
    private fun validateRegularSIP(sipAmount : Double, mandates: List<MFMandate>): MFValidationStatus {
        return when {
            holdingProfile.transactionLimit == EKYC_TRANSACTION_LIMIT &&
                    sipAmount > EKYC_TRANSACTION_LIMIT.toDouble() -> {
                MFValidationStatus.KycLimitExceeded
            }
            scheme.maximumInvestment > 0 && sipAmount > scheme.maximumInvestment -> {
                MFValidationStatus.MaximumAmountValidationError(scheme.maximumInvestment)
            }
            sipAmount >= scheme.sipMinimumInvestment -> {
                if (sipAmount % scheme.sipMultiplesOfInvestment == 0.0) {
                    // An empty mandate list yields MandateNotAvailable; a non-empty list without a
                    // matching, large enough mandate yields MandateAvailableAmountValidationError.
                    if (mandates.isNotEmpty()) {
                        if (isMandateValid(sipAmount, mandates)) {
                            MFValidationStatus.Valid
                        } else {
                            MFValidationStatus.MandateAvailableAmountValidationError
                        }
                    } else {
                        MFValidationStatus.MandateNotAvailable
                    }
                } else {
                    MFValidationStatus.SipMultiplesAmountValidationError(scheme.sipMultiplesOfInvestment)
                }
            }
            else -> {
                MFValidationStatus.SipMinimumAmountValidationError(scheme.sipMinimumInvestment)
            }
        }
    }

    /**
     * Checks a flexi SIP, where flexiMaxAmount is the upper amount the plan may reach and
     * flexiSipAmount is the base instalment.
     */
    private fun validateFlexiSIP(
        flexiSipAmount: Double,
        flexiMaxAmount: Double,
        mandates: List<MFMandate>
    ): MFValidationStatus {
        return when {
            holdingProfile.transactionLimit == EKYC_TRANSACTION_LIMIT &&
                    flexiSipAmount > EKYC_TRANSACTION_LIMIT.toDouble() -> {
                MFValidationStatus.KycLimitExceeded
            }
            scheme.maximumInvestment > 0 && flexiSipAmount > scheme.maximumInvestment -> {
                MFValidationStatus.MaximumAmountValidationError(scheme.maximumInvestment)
            }
            // The flexi maximum must exceed the base by at least 1000. For a base of 2000.0 and a
            // maximum of 2500.0, the check fails and the error carries 3000.0.
            flexiMaxAmount >= flexiSipAmount + 1000 -> {
                // The flexi maximum is checked against the additional-investment multiples before
                // the base amount is checked against the SIP minimum.
                if (flexiMaxAmount % scheme.additionalInvestmentMultiples == 0.0) {
                    if (flexiSipAmount >= scheme.sipMinimumInvestment) {
                        if (flexiSipAmount % scheme.sipMultiplesOfInvestment == 0.0) {
                            if (mandates.isNotEmpty()) {
                                if (isMandateValid(flexiSipAmount, mandates)) {
                                    MFValidationStatus.Valid
                                } else {
                                    MFValidationStatus.MandateAvailableAmountValidationError
                                }
                            } else {
                                MFValidationStatus.MandateNotAvailable
                            }
                        } else {
                            MFValidationStatus.FlexiSIPMultiplesAmountValidationError(scheme.sipMultiplesOfInvestment)
                        }
                    } else {
                        MFValidationStatus.FlexiSIPMinimumAmountValidationError(scheme.sipMinimumInvestment)
                    }
                } else {
                    MFValidationStatus.FlexiSIPMultiplesAmountValidationError(scheme.additionalInvestmentMultiples)
                }
            }
            else -> {
                MFValidationStatus.FlexiSIPMaximumAmountValidationError(flexiSipAmount + 1000)
            }
        }
    }

    /**
     * Checks a step-up SIP, where stepupAmount is the periodic increase added to the base
     * instalment.
     */
    private fun validateStepupSIP(
        sipAmount : Double,
        stepupAmount : Double,
        mandates: List<MFMandate>
    ): MFValidationStatus {
        return when {
            holdingProfile.transactionLimit == EKYC_TRANSACTION_LIMIT &&
                    sipAmount > EKYC_TRANSACTION_LIMIT.toDouble() -> {
                MFValidationStatus.KycLimitExceeded
            }
            scheme.maximumInvestment > 0 && sipAmount > scheme.maximumInvestment -> {
                MFValidationStatus.MaximumAmountValidationError(scheme.maximumInvestment)
            }
            // The fixed step-up floor of 500 is checked before any scheme rule for the step-up.
            stepupAmount < 500 -> {
                MFValidationStatus.StepupSIPMinimumAmountValidationError(500.0)
            }
            // A step-up that is not a multiple of the additional-investment multiples falls
            // through to the else branch. For example, 750.0 against multiples 500.0 returns
            // StepupSIPMultiplesAmountValidationError(500.0).
            stepupAmount % scheme.additionalInvestmentMultiples == 0.0 -> {
                if (sipAmount >= scheme.sipMinimumInvestment) {
                    if (sipAmount % scheme.sipMultiplesOfInvestment == 0.0) {
                        if (mandates.isNotEmpty()) {
                            if (isMandateValid(sipAmount, mandates)) {
                                MFValidationStatus.Valid
                            } else {
                                MFValidationStatus.MandateAvailableAmountValidationError
                            }
                        } else {
                            MFValidationStatus.MandateNotAvailable
                        }
                    } else {
                        MFValidationStatus.StepupSIPMultiplesAmountValidationError(scheme.sipMultiplesOfInvestment)
                    }
                } else {
                    MFValidationStatus.StepupSIPMinimumAmountValidationError(scheme.sipMinimumInvestment)
                }
            }
            else -> {
                MFValidationStatus.StepupSIPMultiplesAmountValidationError(scheme.additionalInvestmentMultiples)
            }
        }
    }

    /**
     * Dispatches on selectedInvestmentType and returns the first failing rule, or Valid. Callers
     * pass the user's mandates, which only systematic plans use.
     */
    fun isCartItemValid(
        mandates: List<MFMandate>
    ): MFValidationStatus {
        return when (selectedInvestmentType) {
            is MFInvestmentType.OneTimeInvestment -> {
               isOTICartItemValid(investmentAmount)
            }
            is MFInvestmentType.SystematicInvestment -> {

                // A missing SIP scheme or SIP type stops validation at once with InvalidSIPType.
                val sipType = investmentScheme?.sipScheme?.sipType ?: return MFValidationStatus.InvalidSIPType

                when (sipType) {
                    MFSIPType.Regular -> validateRegularSIP(investmentAmount, mandates)
                    // Without a flexi maximum, the instalment itself is used as the maximum. It
                    // then always fails the 1000-gap rule.
                    MFSIPType.Flexi -> validateFlexiSIP(investmentAmount, investmentScheme?.sipScheme?.flexi?.maximumAmount ?: investmentAmount, mandates)
                    MFSIPType.Alert -> validateAlertSIP(investmentAmount)
                    MFSIPType.Stepup -> {
                        // A step-up of exactly 0.0 is overwritten with 500.0 in the stored scheme,
                        // so it passes the floor. The change persists after validation returns.
                        if(investmentScheme?.sipScheme?.stepup?.stepupAmount == 0.0){
                            investmentScheme?.sipScheme?.stepup?.stepupAmount = 500.0
                        }
                        // A missing step-up block makes the instalment amount stand in as the
                        // step-up amount.
                        validateStepupSIP(investmentAmount, investmentScheme?.sipScheme?.stepup?.stepupAmount ?: investmentAmount,mandates) }
                    else -> MFValidationStatus.InvalidSIPType
                }


            }
            is MFInvestmentType.AdditionalInvestment -> {
                isOTICartItemValid(investmentAmount)
            }
            is MFInvestmentType.SystematicTransferInvestment -> {
                // Systematic transfers are accepted without any amount or mandate check.
                MFValidationStatus.Valid
            }
        }
    }

    companion object {
        const val KYC_MINUS_ONE = -1
        const val KYC_ZERO = 0
        const val KYC_ONE = 1
        /**
         * Compared for equality with the profile's transactionLimit and, as a Double, against the
         * amount; amounts strictly above it are rejected.
         */
        const val EKYC_TRANSACTION_LIMIT = 49999
    }
}
