/*
 * Sorts MFPortfolioSIP items by nextInstallmentOn in descending order; swapping a and b reverses
 * compareValues, so a null value sorts last.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import java.util.Comparator

class PortfolioNextInstallmentOnDescComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) = compareValues(
        (b as MFPortfolioSIP).nextInstallmentOn, (a as MFPortfolioSIP).nextInstallmentOn
    )
}
