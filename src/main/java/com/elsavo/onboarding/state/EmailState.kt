/*
 * Supplies the email field's Saver, built from an empty EmailStateNew, a factory for a fresh
 * field, and the validator, which checks for blank text before checking format.
 */
package com.elsavo.onboarding.state

import android.util.Patterns
import androidx.compose.runtime.saveable.Saver
import com.elsavo.network.model.enumeration.Validation

val EmailStateSaverNew: Saver<TextFieldStateNew, Any> = textFieldStateSaverNew(EmailStateNew())

/**
 * A fresh, empty email field for screens that restore it with EmailStateSaverNew.
 */
fun emailStateInitial(): TextFieldStateNew = EmailStateNew()

internal fun emailValidator(text: String): Validation {
    return when {
        text.isBlank() -> Validation(
            isValid = false,
            error = "Please enter your email ID to continue"
        )

        !isEmailValid(text) -> Validation(
            isValid = false,
            error = "Please enter a valid email address"
        )

        else -> Validation(isValid = true, error = null)
    }
}

private fun isEmailValid(email: String) =
    Patterns.EMAIL_ADDRESS.matcher(email).matches()
