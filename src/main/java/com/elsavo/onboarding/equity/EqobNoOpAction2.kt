/*
 * A zero-argument callback object with an empty body; calling it changes nothing.
 */
package com.elsavo.onboarding.equity

private object EqobNoOpAction2 : () -> Unit {
    override fun invoke() {}
}
