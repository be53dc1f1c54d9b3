/*
 * Pairs an error text with a flag saying whether to show it.
 */
package com.elsavo.onboarding.mf.loginLockScreen

data class ErrorMessage(
    val show: Boolean,
    val message: String
)
