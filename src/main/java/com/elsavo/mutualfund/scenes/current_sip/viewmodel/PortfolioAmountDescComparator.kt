/*
 * Sorts MFPortfolioSIP items by amount, largest first, by swapping the arguments to compareValues,
 * so a null amount ends up last.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import java.util.Comparator

class PortfolioAmountDescComparator<T> : Comparator<Any> {

    override fun compare(a: Any, b: Any) =
        compareValues((b as MFPortfolioSIP).amount, (a as MFPortfolioSIP).amount)
}
