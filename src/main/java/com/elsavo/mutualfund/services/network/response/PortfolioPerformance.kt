/*
 * Holds a portfolio's performance breakdown as a serializable data class, grouping inception,
 * inflows, outflows, net flow, new investment, transfers, redemption, dividend, current value, net
 * gain and returns, each as an optional PortfolioAllocationDetails.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode an object that omits any of
 * these keys, and callers must null-check each figure before use.
 */
@Serializable
data class PortfolioPerformance(
    val inceptionOn: PortfolioAllocationDetails? = null,
    val inflow: PortfolioAllocationDetails? = null,
    val outflow: PortfolioAllocationDetails? = null,
    val netflow: PortfolioAllocationDetails? = null,
    val newInvestment: PortfolioAllocationDetails? = null,
    val transferIn: PortfolioAllocationDetails? = null,
    val redemption: PortfolioAllocationDetails? = null,
    val transferOut: PortfolioAllocationDetails? = null,
    val dividend: PortfolioAllocationDetails? = null,
    val currentValue: PortfolioAllocationDetails? = null,
    val netGain: PortfolioAllocationDetails? = null,
    val returns: PortfolioAllocationDetails? = null
)
