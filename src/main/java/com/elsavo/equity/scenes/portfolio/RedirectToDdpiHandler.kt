/*
 * Passes each received DDPI value unchanged to the fragment's redirectToDDPI.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.model.DDPI

class RedirectToDdpiHandler(private val fragment: PortfolioPositionFragment) : (DDPI) -> Unit {
    override fun invoke(it: DDPI) {
        fragment.redirectToDDPI(it)
    }
}
