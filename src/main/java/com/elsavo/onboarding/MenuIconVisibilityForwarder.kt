/*
 * Passes each menu-icon visibility value straight to the wrapped callback.
 */
package com.elsavo.onboarding

private class MenuIconVisibilityForwarder(private val menuIconVisible: (Boolean) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        menuIconVisible(value)
    }
}
