/*
 * Returns the full width unchanged, giving a one-width rightward offset.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

internal object IdentityOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
