package com.elsavo.accountaggregator.dashboard.ui.screens

/**
 * Exit offset for NavExitSlideOut11: the outgoing screen leaves to the left by its full width.
 */
object NavExitOffset11 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return -fullWidth
    }
}
