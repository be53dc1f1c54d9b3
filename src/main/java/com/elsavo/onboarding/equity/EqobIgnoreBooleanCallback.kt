/*
 * A Boolean callback that discards its argument and does nothing when called.
 */
package com.elsavo.onboarding.equity

private object EqobIgnoreBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
