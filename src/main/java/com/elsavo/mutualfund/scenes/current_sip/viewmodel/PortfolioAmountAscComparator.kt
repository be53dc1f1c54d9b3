/*
 * Sorts MFPortfolioSIP items by amount, smallest first, using compareValues, which places a null
 * amount before any value.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import java.util.Comparator

class PortfolioAmountAscComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) =
        compareValues((a as MFPortfolioSIP).amount, (b as MFPortfolioSIP).amount)
}
