/*
 * Shared callback whose invoke does nothing, for parameters that need a () -> Unit.
 */
package com.elsavo.onboarding.mf.welcome

internal object WelcomeNoOpAction : () -> Unit {
    override fun invoke() {}
}
