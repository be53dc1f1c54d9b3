package com.elsavo.onboarding.equity.segmentActivation

/**
 * Empty callback; invoking it has no effect.
 */
private object TermsConditionRedirectionEmptyAction : () -> Unit {
    public override fun invoke() {
    }
}
