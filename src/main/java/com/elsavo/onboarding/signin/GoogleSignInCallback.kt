/*
 * Wraps an optional credential handler as a function; each call passes the Google ID token
 * credential on, then clears the view model's loading flag.
 */
package com.elsavo.onboarding.signin

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/**
 * Callback for Google Sign-In with automatic loading state management.
 */
internal class GoogleSignInCallback(
    private val action: ((GoogleIdTokenCredential) -> Unit)?,
    private val model: SocialSignInViewModel
) : ((GoogleIdTokenCredential) -> Unit) {
    override fun invoke(data: GoogleIdTokenCredential) {
        action?.invoke(data)
        // Runs after the handler returns, and also when no handler was given.
        model.updateLoading(false)
    }
}
