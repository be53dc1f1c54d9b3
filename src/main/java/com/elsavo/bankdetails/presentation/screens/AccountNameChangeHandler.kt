/*
 * Adapts a FormTextValidators to a (String) -> Unit callback by passing every new value to its
 * change method.
 */
package com.elsavo.bankdetails.presentation.screens

import com.elsavo.formvalidation.FormTextValidators

internal class AccountNameChangeHandler(
    private val accountNameValidationState: FormTextValidators
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        accountNameValidationState.change(newValue)
    }
}
