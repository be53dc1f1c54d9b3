/*
 * Sorts MFPortfolioSIP items by the value held in portfolioSipType, ascending, so the order
 * follows that value's natural ordering rather than the type itself.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import java.util.Comparator

class PortfolioSipTypeAscComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (a as MFPortfolioSIP).portfolioSipType.value, (b as MFPortfolioSIP).portfolioSipType.value
    )
}
