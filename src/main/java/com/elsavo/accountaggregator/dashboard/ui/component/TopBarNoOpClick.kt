/*
 * A click handler object whose invoke does nothing, usable wherever a () -> Unit is required.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

private object TopBarNoOpClick : () -> Unit {
    override fun invoke() {
    }
}
