/*
 * Forwards a Google ID token credential to an optional action, then clears the model's loading
 * state.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

private class DoGoogleSignInCallback(private val action: ((GoogleIdTokenCredential) -> Unit)?, private val model: LoginLockScreenViewModel) :
    Function1<GoogleIdTokenCredential, Unit> {
    override fun invoke(data: GoogleIdTokenCredential) {
        // A null action is skipped, but loading is still cleared; if the action throws, it is not.
        action?.invoke(data)
        model.updateLoading(false)
    }

}
