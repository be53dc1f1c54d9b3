/*
 * Sorts MFPortfolioSIP items by portfolioName in ascending natural order; any element of another
 * type makes the cast throw ClassCastException.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import java.util.Comparator

class PortfolioNameAscComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (a as MFPortfolioSIP).portfolioName, (b as MFPortfolioSIP).portfolioName
    )
}
