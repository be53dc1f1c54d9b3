/*
 * Holds an overall validity flag plus optional mobile and email error messages.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class NomineeValidationResult(
    val isValid: Boolean,
    val mobileError: String?,
    val emailError: String?
)
