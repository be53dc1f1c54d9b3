package com.elsavo.onboarding.mf.welcome

/**
 * No-op action lambda.
 */
object NoOpAction : () -> Unit {
    /**
     * As an object, this is a single shared instance, so its identity never changes between uses.
     */
    override fun invoke() {
        // No operation
    }
}
