/*
 * Orders Portfolio entries by company name through compareValues, so a null name sorts before any
 * non-null name.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.model.Portfolio

class PortfolioCompanyNameComparator : Comparator<Portfolio>{
                    override fun compare(o: Portfolio, o1: Portfolio): Int {
                        return compareValues(o.companyName, o1.companyName);
                    }
                }
