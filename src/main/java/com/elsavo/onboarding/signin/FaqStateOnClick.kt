/*
 * Each invocation sets the view model's FAQ UI state to true.
 */
package com.elsavo.onboarding.signin

private class FaqStateOnClick(private val viewModel: SocialSignInViewModel) : () -> Unit {
    override fun invoke() { viewModel.updateFAQUIState(true) }
}
