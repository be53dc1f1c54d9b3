/*
 * Pairs an error visibility flag with its message; by default nothing shows.
 */
package com.elsavo.onboarding.signin

data class ErrorMessage(
    val showError: Boolean = false,
    val message: String = ""
)
