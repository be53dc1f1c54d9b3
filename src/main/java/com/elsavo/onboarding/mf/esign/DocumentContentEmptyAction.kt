/*
 * Singleton no-argument function object that does nothing when invoked.
 */
package com.elsavo.onboarding.mf.esign

internal object DocumentContentEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
