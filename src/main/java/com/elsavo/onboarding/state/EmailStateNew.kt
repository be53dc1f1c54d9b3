/*
 * Email field state that can start from a given value and runs emailValidator on the current text
 * each time validation is read.
 */
package com.elsavo.onboarding.state

import androidx.compose.ui.text.input.TextFieldValue
import com.elsavo.network.model.enumeration.Validation

internal class EmailStateNew(
    private val email: TextFieldValue? = null
) : TextFieldStateNew(
    validatorNew = ::emailValidator
) {
    init {
        email?.let { textFieldValue = it }
    }

    override val validation: Validation
        get() = validatorNew(textFieldValue.text)
}
