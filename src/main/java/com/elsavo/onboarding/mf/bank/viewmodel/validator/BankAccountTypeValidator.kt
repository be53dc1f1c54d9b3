package com.elsavo.onboarding.mf.bank.viewmodel.validator

import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState

/**
 * Validator for bank account forms.
 *
 * Filters bank account form fields, runs validation on specific fields (e.g., joint account, holder name),
 * and provides convenience methods to check if those fields are valid.
 *
 * @param formState The current bank account form state containing all fields.
 */
class BankAccountTypeValidator(formState: FormState<BaseState<*>>) {

    /** Fields specifically for bank account type (e.g., jointaccount). */
    private val bankAccountTypeFields = formState.fields.filter {
        // Exact, case-sensitive match; a field named any other way is never validated here.
        it.name == "jointaccount"
    }

    /** Fields for account holder name. */
    private val nameFields = formState.fields.filter {
        it.name == "accountholdername"
    }

    /** Validate the bank account type field. */
    fun validateBankAccountType(): Boolean {
        val validations = mutableListOf<Boolean>()

        bankAccountTypeFields.forEach { fieldState ->
            validations.add(fieldState.validate())
        }

        // all() on an empty list is true, so a form without a jointaccount field passes.
        return validations.all { it }
    }

    /** Validate the account holder name field. */
    fun validateName(): Boolean {
        val validations = mutableListOf<Boolean>()

        nameFields.forEach { fieldState ->
            validations.add(fieldState.validate())
        }

        // Same rule: with no accountholdername field, validateName returns true.
        return validations.all { it }
    }
}
