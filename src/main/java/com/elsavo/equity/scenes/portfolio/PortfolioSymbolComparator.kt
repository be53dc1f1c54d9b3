/*
 * Orders Portfolio entries by their symbol field via compareValues, and a null symbol sorts before
 * any non-null one.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.model.Portfolio

class PortfolioSymbolComparator : Comparator<Portfolio> {
                        override fun compare(o: Portfolio, o1: Portfolio): Int {
                            return compareValues(o.symbol, o1.symbol);
                        }
                    }
