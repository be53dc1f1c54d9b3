/*
 * Function object that ignores its String argument and always calls navigateToOthers with true.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

internal class NavigateToOthersLambda(private val navigateToOthers: (Boolean) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        navigateToOthers(true)
    }

}
