/*
 * Orders portfolios by symbol; compareValues places a null value before any non-null one.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.model.Portfolio
import kotlin.comparisons.compareValues

class ExitPositionSymbolComparator : Comparator<Portfolio> {
    override fun compare(o1: Portfolio, o2: Portfolio) = compareValues(o1.symbol, o2.symbol)
}
