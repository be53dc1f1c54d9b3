/*
 * Error details for the name field, defaulting to an empty, hidden message.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

data class NameUIPersistentStates(
    val nameErrorMessage: String = "",
    val isLocalValidation : Boolean = false,
    val errorViewVisibility : Boolean = false
)
