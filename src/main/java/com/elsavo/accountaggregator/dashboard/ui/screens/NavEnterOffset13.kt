/*
 * Returns the full width unchanged, giving a positive horizontal offset.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

object NavEnterOffset13 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return fullWidth
    }
}
