/*
 * Holds the mobile-number field, which can start from a full TextFieldValue (text and selection)
 * and is checked by mobileValidator.
 */
package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.ui.text.input.TextFieldValue
import com.elsavo.network.model.enumeration.Validation
import com.elsavo.onboarding.state.TextFieldStateNew

class MobileState( mobileNumber: TextFieldValue? = null) :
    TextFieldStateNew(::mobileValidator) {

    init {
        mobileNumber?.let { textFieldValue = it }
    }

    /**
     * Recomputed on every read from the current text, so nothing is cached here.
     */
    override val validation: Validation get() {
        return validatorNew(textFieldValue.text)
    }
}
