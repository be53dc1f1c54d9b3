/*
 * Models the possible outcomes of validating a mutual fund order as a sealed hierarchy, with one
 * success object and several error cases. Because the class is sealed, a `when` over it can be
 * exhaustive without an else branch.
 */
package com.elsavo.mutualfund.services.model.enumeration

sealed class MFValidationStatus {
    object Valid : MFValidationStatus()
    /**
     * The amount errors are split by rule (multiples, minimum, maximum) and by investment kind
     * (SIP, one-time, flexi SIP, step-up SIP), and each carries a Double amount.
     */
    data class SipMultiplesAmountValidationError(val amount: Double) : MFValidationStatus()
    data class OTIMultiplesAmountValidationError(val amount: Double) : MFValidationStatus()
    data class FlexiSIPMultiplesAmountValidationError(val amount: Double) : MFValidationStatus()
    data class StepupSIPMultiplesAmountValidationError(val amount: Double) : MFValidationStatus()
    data class SipMinimumAmountValidationError(val amount: Double) : MFValidationStatus()
    data class OTIMinimumAmountValidationError(val amount: Double) : MFValidationStatus()
    data class FlexiSIPMinimumAmountValidationError(val amount: Double) : MFValidationStatus()
    data class StepupSIPMinimumAmountValidationError(val amount: Double) : MFValidationStatus()
    object InvalidSIPType : MFValidationStatus()
    /**
     * Unlike the amount errors, this case reports which investment type was duplicated.
     */
    data class DuplicateSIPValidationError(val mfInvestmentType: MFInvestmentType) :
        MFValidationStatus()

    /**
     * The mandate, KYC and cart-limit cases are singleton objects that carry no data.
     */
    object MandateNotAvailable : MFValidationStatus()
    object MandateAvailableAmountValidationError : MFValidationStatus()
    data class MaximumAmountValidationError(val amount: Double) : MFValidationStatus()
    data class FlexiSIPMaximumAmountValidationError(val amount: Double) : MFValidationStatus()

    object KycLimitExceeded : MFValidationStatus()
    object MfAddToCartLimitError : MFValidationStatus()
}
