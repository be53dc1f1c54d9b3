/*
 * Holds the investment form's field text along with one validation state per field, and
 * isFormValid combines five of the six states.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

data class InvestmentFormState(
    val id: Int? = null,
    val investmentName: String = "",
    val units: String? = "",
    val investedAmountPerUnits: String? = "",
    val totalInvestment: String = "",
    val currentInvestment: String = "",
    val dateOfInvestment: String = "",

    val nameValidation: ValidationState = ValidationState.NOT_UPDATED,
    val unitsValidation: ValidationState = ValidationState.NOT_UPDATED,
    val investedUnitsValidation: ValidationState = ValidationState.NOT_UPDATED,
    val dateOfInvestmentValidation: ValidationState = ValidationState.NOT_UPDATED,
    val currentAmountValidation: ValidationState = ValidationState.NOT_UPDATED,
    val totalInvestmentValidation: ValidationState = ValidationState.NOT_UPDATED
) {
    /**
     * Returns true only when each checked state is VALID. Every state defaults to NOT_UPDATED, so
     * a new form stays invalid until each of those fields has been validated.
     */
    fun isFormValid(): Boolean {
        return nameValidation == ValidationState.VALID &&
                unitsValidation == ValidationState.VALID &&
                investedUnitsValidation == ValidationState.VALID &&
                dateOfInvestmentValidation == ValidationState.VALID &&
                totalInvestmentValidation == ValidationState.VALID
    }
}
