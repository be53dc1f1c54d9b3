/*
 * A zero-argument callback object whose invocation has no effect.
 */
package com.elsavo.onboarding.equity

private object EqobNoOpAction : () -> Unit {
    override fun invoke() {}
}
