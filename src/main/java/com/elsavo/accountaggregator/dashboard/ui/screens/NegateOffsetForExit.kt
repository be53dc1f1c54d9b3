/*
 * Negates the full width, giving a one-width leftward exit offset.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

internal object NegateOffsetForExit : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
