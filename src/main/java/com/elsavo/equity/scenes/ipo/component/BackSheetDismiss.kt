/*
 * Wraps a dismiss lambda as a function object that runs it when invoked.
 */
package com.elsavo.equity.scenes.ipo.component

private class BackSheetDismiss(
    private val dismissAction: () -> Unit
) : () -> Unit {
    override fun invoke() = dismissAction()
}
