/*
 * Wraps a callback so that each invoke simply forwards to it.
 */
package com.elsavo.onboarding.mf.panscreen

internal class EditFieldsEnableAction(
    private val onEditEnabled: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEditEnabled.invoke()
    }
}
