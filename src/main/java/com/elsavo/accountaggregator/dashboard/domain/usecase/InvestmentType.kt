/*
 * Three investment categories: mutual fund, equity and others.
 */
package com.elsavo.accountaggregator.dashboard.domain.usecase

enum class InvestmentType {
    MUTUAL_FUND,
    EQUITY,
    OTHERS
}
