/*
 * Forwards the checked value to the view model's need-help UI state.
 */
package com.elsavo.onboarding.signin

private class NeedHelpStateHandler(private val viewModel: SocialSignInViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) { viewModel.updateNeedHelpUIState(checked) }
}
