/*
 * Forwards each invocation unchanged to the wrapped positive-click callback.
 */
package com.elsavo.dashboard.nominee.view

internal class OptOutPositiveAction(private val onPostiveClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPostiveClick()
    }
}
