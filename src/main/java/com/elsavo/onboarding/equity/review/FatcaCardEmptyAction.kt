package com.elsavo.onboarding.equity.review

/**
 * Action of the FATCA card that does nothing.
 */
internal object FatcaCardEmptyAction : () -> Unit {
    /**
     * One shared instance; calling it changes no state at all.
     */
    override operator fun invoke() {
        // Empty action for FATCA card
    }
}
