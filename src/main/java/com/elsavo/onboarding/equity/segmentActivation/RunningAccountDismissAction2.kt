/*
 * Forwards each invocation straight to the captured onDismiss callback, adding nothing else.
 */
package com.elsavo.onboarding.equity.segmentActivation

private class RunningAccountDismissAction2(private val onDismiss: () -> Unit) : () -> Unit {
    public override fun invoke() {
        onDismiss()
    }
}
