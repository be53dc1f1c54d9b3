/*
 * Negates the full width, giving an offset one width left.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

object NavEnterOffset15 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return -fullWidth
    }
}
