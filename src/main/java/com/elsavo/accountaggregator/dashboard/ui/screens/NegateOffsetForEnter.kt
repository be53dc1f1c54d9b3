/*
 * Negates the full width, giving an offset one width to the left.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

internal object NegateOffsetForEnter : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
