/*
 * Checks address input against the form fields named pinCode, state, city and address. The
 * constructor selects those fields once, and each validate method passes only if every matching
 * field accepts the text.
 */
package com.elsavo.onboarding.mf.address

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState

class AddressFormValidator(
    formState: FormState<BaseState<*>>
) {
    /**
     * With no field of this name the list is empty and all() returns true, so validation passes.
     */
    private val pinCodeField = formState.fields.filter { it.name == "pinCode" }
    private val stateField = formState.fields.filter { it.name == "state" }
    private val cityField = formState.fields.filter { it.name == "city" }
    private val addressField = formState.fields.filter { it.name == "address" }

    fun validatePinCode(text: String): Boolean {

        return pinCodeField.all { it.validate(text) }
    }

    fun validateState(text: String): Boolean {

        return stateField.all { it.validate(text) }
    }

    fun validateCity(text: String): Boolean {

        return cityField.all { it.validate(text) }
    }

    fun validateAddress(text: String): Boolean {

        return addressField.all { it.validate(text) }
    }
}
