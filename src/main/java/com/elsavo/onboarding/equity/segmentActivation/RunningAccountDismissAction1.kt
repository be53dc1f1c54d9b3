/*
 * Wraps onDismiss as a no-argument action that simply calls it when invoked.
 */
package com.elsavo.onboarding.equity.segmentActivation

private class RunningAccountDismissAction1(private val onDismiss: () -> Unit) : () -> Unit {
    public override fun invoke() {
        onDismiss()
    }
}
