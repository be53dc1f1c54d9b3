/*
 * Starts Google sign-in by turning on the SSO loading state, building a credential request and
 * asking the view model to sign in, with GoogleCredentialHandler receiving the credential.
 */
package com.elsavo.onboarding.signin

import android.content.Context

import androidx.navigation.NavController

import com.elsavo.util.GoogleSignInUtil

internal class GoogleSignInStart(
    private val viewModel: SocialSignInViewModel,
    private val context: Context,
    private val navController: NavController,
    private val authFlowLauncher: (SSOAuthFlow) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateSSOLoading(true)
        // The flag passed is the negation of isNoCredentialAvailableState, so it is false once
        // that state is set.
        val googleCredentialRequest = GoogleSignInUtil.getGoogleCredentialRequest(!viewModel.isNoCredentialAvailableState)
        viewModel.doGoogleSignIn(context, googleCredentialRequest, GoogleCredentialHandler(viewModel, context, navController, authFlowLauncher))
    }
}
