/*
 * Forwards each invocation unchanged to the wrapped negative-click callback.
 */
package com.elsavo.dashboard.nominee.view

internal class OptOutNegativeAction(private val onNegativeClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNegativeClick()
    }
}
