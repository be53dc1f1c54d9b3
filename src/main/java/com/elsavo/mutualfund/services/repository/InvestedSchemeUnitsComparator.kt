/*
 * Orders invested schemes by units, largest first, because o2 is compared before o1, so null units
 * sort last.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.services.model.MFInvestedScheme

private class InvestedSchemeUnitsComparator<T> : Comparator<MFInvestedScheme> {
    override fun compare(o1: MFInvestedScheme, o2: MFInvestedScheme): Int {
        return compareValues(o2.units, o1.units)
    }
}
