/*
 * Carries an error's visibility, title, message and optional callback action.
 */
package com.elsavo.onboarding.mf.reviewscreen

data class ErrorHandlingState(
    val isVisible: Boolean,
    val title: String = "",
    val errorMessage: String = "",
    val action: (() -> Unit)? = null
)
