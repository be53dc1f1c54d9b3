/*
 * Checks overseas address input against the form fields named nriPincode, nriState, nriCity and
 * nriAddress. The fields are selected once at construction, and each method requires every
 * matching field to accept the text.
 */
package com.elsavo.onboarding.mf.address

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState

class AddressNRIFormValidator(
    formState: FormState<BaseState<*>>
) {
    /**
     * An empty match list makes all() return true, so a missing field never fails validation.
     */
    private val nri_pinCodeField = formState.fields.filter { it.name == "nriPincode" }
    private val nri_stateField = formState.fields.filter { it.name == "nriState" }
    private val nri_cityField = formState.fields.filter { it.name == "nriCity" }
    private val nri_addressField = formState.fields.filter { it.name == "nriAddress" }

    fun validateNRIPinCode(text: String): Boolean {

        return nri_pinCodeField.all { it.validate(text) }
    }

    fun validateNRIState(text: String): Boolean {

        return nri_stateField.all { it.validate(text) }
    }

    fun validateNRICity(text: String): Boolean {

        return nri_cityField.all { it.validate(text) }
    }

    fun validateNRIAddress(text: String): Boolean {

        return nri_addressField.all { it.validate(text) }
    }
}
