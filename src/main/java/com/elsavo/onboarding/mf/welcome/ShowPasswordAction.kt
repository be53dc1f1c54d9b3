/*
 * Sets the shared password visibility flag to true; HidePasswordAction sets it back to false.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState

internal class ShowPasswordAction(
    private val showPassword: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPassword.value = true
    }
}
