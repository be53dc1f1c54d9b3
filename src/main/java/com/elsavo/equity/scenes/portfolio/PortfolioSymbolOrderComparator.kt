/*
 * Orders Portfolio entries by symbol exactly as PortfolioSymbolComparator does, null symbols
 * first.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.model.Portfolio

class PortfolioSymbolOrderComparator : Comparator<Portfolio> {
                    override fun compare(o: Portfolio, o1: Portfolio): Int {
                        return compareValues(o.symbol, o1.symbol);
                    }
                }
