/*
 * Marks Google sign-in on the view model, then launches the NavigateToDashBoard auth flow, in that
 * order.
 */
package com.elsavo.onboarding.signin

internal class SetGoogleSignInAndNavigate(
    private val viewModel: SocialSignInViewModel,
    private val authFlowLauncher: (SSOAuthFlow) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.setGoogleSignIn()
        authFlowLauncher(SSOAuthFlow.NavigateToDashBoard)
    }
}
