/*
 * Wraps a form validator set as a text callback that passes each new value straight to its change
 * method.
 */
package com.elsavo.bankdetails.utils

import com.elsavo.formvalidation.FormTextValidators

private class AccountFieldsSecondHolderNameChange(private val validators: FormTextValidators) : (String) -> Unit {
    override fun invoke(new: String) {
        validators.change(new)
    }
}
