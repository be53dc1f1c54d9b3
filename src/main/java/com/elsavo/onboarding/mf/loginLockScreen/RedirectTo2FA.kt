/*
 * A no-argument callback that calls redirectToDashBoarScreen with the stored context when invoked.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import android.content.Context

import com.elsavo.onboarding.signin.redirectToDashBoarScreen

class RedirectTo2FA(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        redirectToDashBoarScreen(context)
    }
}
