/*
 * Sorts MFPortfolioSIP items by portfolioName in descending order, because b is compared before a;
 * a null name therefore sorts last.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import java.util.Comparator

class PortfolioNameDescComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFPortfolioSIP).portfolioName, (a as MFPortfolioSIP).portfolioName
    )
}
