/*
 * A one-argument callback that hands a DDPI value to the holdings fragment's redirectToDDPI
 * method.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.model.DDPI

internal class DdpiRedirectCallback(private val fragment: PortfolioHoldingsFragment) :
    Function1<DDPI, Unit> {
    override fun invoke(ddpi: DDPI) {
        fragment.redirectToDDPI(ddpi)
    }
}
