/*
 * Returns the full width, so exiting content ends one width right.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

object NavExitOffset16 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return fullWidth
    }
}
