/*
 * A private no-argument function object whose invocation does nothing.
 */
package com.elsavo.onboarding.equity.postlogin.view

private object CustomTopBarAction1 : (() -> Unit) {
    override fun invoke() {
        // no action
    }
}
