/*
 * Click callback that always reports true to the need-help handler.
 */
package com.elsavo.onboarding.signin

private class NeedHelpClick(private val onNeedHelpClicked: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() { onNeedHelpClicked(true) }
}
