/*
 * Negates the full width, so exiting content ends one width left.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

object NavExitOffset19 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return -fullWidth
    }
}
