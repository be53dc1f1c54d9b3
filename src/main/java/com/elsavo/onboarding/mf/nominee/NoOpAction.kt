/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.elsavo.onboarding.mf.nominee

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
