/*
 * A second private no-argument function object; invoking it has no effect.
 */
package com.elsavo.onboarding.equity.postlogin.view

private object CustomTopBarAction2 : (() -> Unit) {
    override fun invoke() {
        // no action
    }
}
