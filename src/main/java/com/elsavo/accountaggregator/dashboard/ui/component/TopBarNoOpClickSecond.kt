/*
 * A second do-nothing click handler object with the same empty invoke.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

private object TopBarNoOpClickSecond : () -> Unit {
    override fun invoke() {
    }
}
