/*
 * Orders recommended UPI apps by their order field, smallest first.
 */
package com.elsavo.mutualfund.compose.mandate.viewmodel

import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import kotlin.comparisons.compareValues

internal object RecommendedUpiAppOrderComparator : Comparator<RecommendedUPIApp> {
    override fun compare(o1: RecommendedUPIApp, o2: RecommendedUPIApp): Int {
        // Ascending by order; compareValues places any null order before non-null ones.
        return compareValues(o1.order, o2.order)
    }
}
