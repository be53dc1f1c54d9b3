/*
 * Callback that does nothing, for dialog buttons needing no response.
 */
package com.elsavo.dashboard.nominee.view

internal object DialogNoOpAction : () -> Unit {
    override fun invoke() {}
}
