/*
 * Error callback that clears the SSO loading flag before storing the error message in the view
 * model.
 */
package com.elsavo.onboarding.signin

private class SignInErrorHandler(private val viewModel: SocialSignInViewModel) : (String) -> Unit {
    override fun invoke(error: String) {
        viewModel.updateSSOLoading(false)
        viewModel.updateError(error)
    }
}
