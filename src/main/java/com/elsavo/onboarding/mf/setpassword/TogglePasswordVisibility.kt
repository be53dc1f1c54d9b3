/*
 * Callback that flips passwordVisible in place; the reassignment puts back the same state object.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState

class TogglePasswordVisibility(
    private var passwordVisible: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        passwordVisible = passwordVisible.apply { value = !value }
    }
}
