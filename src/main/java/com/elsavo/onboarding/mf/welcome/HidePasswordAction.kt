/*
 * Sets the shared password visibility flag to false; ShowPasswordAction sets it to true.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState

internal class HidePasswordAction(
    private val showPassword: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPassword.value = false
    }
}
