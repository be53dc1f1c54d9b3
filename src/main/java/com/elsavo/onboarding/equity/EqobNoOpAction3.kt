/*
 * A zero-argument callback object that does nothing when invoked.
 */
package com.elsavo.onboarding.equity

private object EqobNoOpAction3 : () -> Unit {
    override fun invoke() {}
}
