package com.elsavo.onboarding.equity.review

/**
 * Action of the KYC card that does nothing.
 */
internal object KycCardEmptyAction : () -> Unit {
    /**
     * One shared instance; calling it changes no state at all.
     */
    override operator fun invoke() {
        // Empty action for KYC card
    }
}
