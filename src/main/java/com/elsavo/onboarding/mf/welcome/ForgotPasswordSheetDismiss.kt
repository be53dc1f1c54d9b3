/*
 * Wraps a dismiss callback and forwards each invocation to it unchanged.
 */
package com.elsavo.onboarding.mf.welcome

internal class ForgotPasswordSheetDismiss(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
