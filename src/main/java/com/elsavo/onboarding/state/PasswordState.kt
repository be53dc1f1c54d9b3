/*
 * Password field state and its validator: blank text asks for a password, and any other text
 * shorter than eight characters is rejected.
 */
package com.elsavo.onboarding.state

import com.elsavo.network.model.enumeration.Validation

internal class PasswordState : TextFieldStateNew(
    validatorNew = ::passwordValidator
)

internal fun passwordValidator(text: String): Validation {
    return when {
        text.isBlank() -> Validation(
            isValid = false,
            error = "Please enter your password"
        )
        !isPasswordValid(text) -> Validation(
            isValid = false,
            error = "Please enter a valid password"
        )
        else -> Validation(isValid = true, error = null)
    }
}

/**
 * Checks length only: "abcdefg" (7 characters) fails and "abcdefgh" (8) passes, with no check on
 * which characters are used.
 */
private fun isPasswordValid(password: String) = password.length > 7
