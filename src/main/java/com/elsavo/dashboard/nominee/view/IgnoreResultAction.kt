/*
 * Accepts a Boolean result and discards it, whatever its value.
 */
package com.elsavo.dashboard.nominee.view

internal object IgnoreResultAction : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
    }
}
