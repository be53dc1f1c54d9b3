/*
 * Lists each validation outcome in a sealed hierarchy, so a when over it can be exhaustive;
 * outcomes with no data are singletons, and those that report a limit carry that value.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.model

sealed class MFSTPValidationStatus {

    object Valid : MFSTPValidationStatus()
    object InstallmentMaximumError : MFSTPValidationStatus()
    object FrequencyError : MFSTPValidationStatus()
    object TargetSchemeError : MFSTPValidationStatus()
    object DividendError : MFSTPValidationStatus()
    object SameSchemeError : MFSTPValidationStatus()
    object DateDayError : MFSTPValidationStatus()
    data class AmountMaximumError(val amount: Double) : MFSTPValidationStatus()
    class TotalAmountError protected constructor() : MFSTPValidationStatus() {
        var amount: Double = 0.0
            /**
             * The setter is private, so the amount is set only through the secondary constructor.
             */
            private set

        constructor(amount: Double) : this() {
            this.amount = amount
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TotalAmountError) return false
            // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
            // an IEEE == test.
            return amount.compareTo(other.amount) == 0
        }

        /**
         * Double.hashCode agrees with compareTo on NaN and signed zero, so equal instances give
         * equal hashes.
         */
        override fun hashCode(): Int = amount.hashCode()

        override fun toString(): String = "TotalAmountError(amount=$amount)"
    }
    data class InstallmentMinimumError(val installment: Int) : MFSTPValidationStatus() // Minimum installments required
    data class AmountMultiplesError(val multiples: Double) : MFSTPValidationStatus() // Amount must be in multiples of
    data class AmountMinimumError(val amount: Double) : MFSTPValidationStatus() // Minimum STP amount
}
