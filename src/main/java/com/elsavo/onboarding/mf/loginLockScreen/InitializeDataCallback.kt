/*
 * Singleton no-argument callback whose invoke does nothing.
 */
package com.elsavo.onboarding.mf.loginLockScreen

private object InitializeDataCallback : Function0<Unit> {
    override fun invoke() {

    }
}
