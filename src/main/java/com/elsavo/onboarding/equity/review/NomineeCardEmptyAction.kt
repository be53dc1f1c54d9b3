package com.elsavo.onboarding.equity.review

/**
 * Action of the nominee card that does nothing.
 */
internal object NomineeCardEmptyAction : () -> Unit {
    /**
     * One shared instance; calling it changes no state at all.
     */
    override fun invoke() {
        // Empty action for nominee card
    }
}
