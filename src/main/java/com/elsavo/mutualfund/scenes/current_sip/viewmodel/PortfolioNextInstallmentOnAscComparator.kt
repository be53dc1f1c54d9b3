/*
 * Sorts MFPortfolioSIP items by nextInstallmentOn, lowest natural-order value first; compareValues
 * places a null value ahead of all others.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import java.util.Comparator

class PortfolioNextInstallmentOnAscComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (a as MFPortfolioSIP).nextInstallmentOn, (b as MFPortfolioSIP).nextInstallmentOn
    )
}
