/*
 * Sorts MFPortfolioSIP items by portfolioSipType.value in descending order, comparing b's value
 * with a's so that the larger value comes first.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import java.util.Comparator

class PortfolioSipTypeDescComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFPortfolioSIP).portfolioSipType.value, (a as MFPortfolioSIP).portfolioSipType.value
    )
}
