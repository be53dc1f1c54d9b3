/*
 * Wraps a callback as a function object that forwards each invocation.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

internal class BackAction(
    private val onBackAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBackAction()
    }
}
