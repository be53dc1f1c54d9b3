/*
 * Defines the mobile-number saver and the validation rule that both mobile and country-code fields
 * use.
 */
@file:JvmName("MobileStateKt")

package com.elsavo.onboarding.mf.mobileverfication

import com.elsavo.network.model.enumeration.Validation
import com.elsavo.onboarding.state.textFieldStateSaverNew

val MobileStateSaver = textFieldStateSaverNew(MobileState())

/**
 * Blank input is tested first, so whitespace-only text gets the empty-field message.
 */
fun mobileValidator(text: String): Validation {
    return when {
        text.isBlank() -> Validation(
            false,
            "Please enter your mobile number"
        )

        isPhoneNumberValid(text).not() -> Validation(
            false,
            "Please enter a valid mobile number"
        )

        else -> Validation(true, null)
    }
}

/**
 * Only length counts: "1234567" (7 chars) passes and "123456" fails.
 */
private fun isPhoneNumberValid(text: String): Boolean {
    return text.length > 6
}
