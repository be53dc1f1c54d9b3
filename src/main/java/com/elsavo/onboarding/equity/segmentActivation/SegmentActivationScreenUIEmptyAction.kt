package com.elsavo.onboarding.equity.segmentActivation

/**
 * Callback that does nothing, for places where an action is required.
 */
private object SegmentActivationScreenUIEmptyAction : () -> Unit {
    public override fun invoke() {
    }
}
