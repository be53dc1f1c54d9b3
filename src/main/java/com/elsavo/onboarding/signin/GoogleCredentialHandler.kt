/*
 * Callback that GoogleSignInStart hands to the view model to receive the Google ID token
 * credential, which it passes with context and navigation to handleGoogleSignInFollowUp.
 */
package com.elsavo.onboarding.signin

import android.content.Context

import androidx.navigation.NavController

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

internal class GoogleCredentialHandler(
    private val viewModel: SocialSignInViewModel,
    private val context: Context,
    private val navController: NavController,
    private val authFlowLauncher: (SSOAuthFlow) -> Unit,
) : (GoogleIdTokenCredential) -> Unit {
    override fun invoke(credential: GoogleIdTokenCredential) {
        // The follow-up is given a SetGoogleSignInAndNavigate built from the same view model and
        // launcher.
        handleGoogleSignInFollowUp(viewModel, credential, context, navController, SetGoogleSignInAndNavigate(viewModel, authFlowLauncher))
    }
}
