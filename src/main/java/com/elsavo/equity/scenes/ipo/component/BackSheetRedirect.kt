/*
 * Wraps a redirect lambda as a function object that runs it when invoked.
 */
package com.elsavo.equity.scenes.ipo.component

private class BackSheetRedirect(
    private val redirectionAction: () -> Unit
) : () -> Unit {
    override fun invoke() = redirectionAction()
}
