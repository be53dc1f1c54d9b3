/*
 * Holds a validity flag with an optional index and field for the first failure; both default to
 * null.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class NomineeValidationStatus(
    val isValid: Boolean,
    val firstInvalidIndex: Int? = null,
    val firstInvalidField: NomineeValidationField? = null,
)
