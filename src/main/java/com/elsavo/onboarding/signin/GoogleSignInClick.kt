/*
 * Guards the Google sign-in action behind a connectivity check.
 */
package com.elsavo.onboarding.signin

import android.content.Context

import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.FIConnectivityService

internal class GoogleSignInClick(
    private val doGoogleSignIn: () -> Unit,
    private val showError: (String) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // doGoogleSignIn runs only when the connectivity service reports online; otherwise
        // showError receives the no-internet string resource instead.
        if (FIConnectivityService.getInstance().isOnline()) doGoogleSignIn()
        else showError(context.getString(R.string.no_internet_found_check_your_connection_or_try_again))
    }
}
