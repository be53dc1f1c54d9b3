/*
 * Creates a new observable visibility flag that starts as false, the same value HidePasswordAction
 * sets.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PasswordVisibilityStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
