/*
 * Orders mandates by available amount, largest first; compareValues puts null amounts last in this
 * order.
 */
package com.elsavo.mutualfund.scenes.investment.viewmodel

import com.elsavo.mutualfund.services.model.MFMandate

internal class MandateAmountDescendingComparator: Comparator<MFMandate> {

    override fun compare(o1: MFMandate, o2: MFMandate): Int {
        return compareValues(o2.availableAmount, o1.availableAmount)
    }

}
