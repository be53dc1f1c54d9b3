/*
 * Wraps an Equity so it can be used as a DashboardItem.
 */
package com.elsavo.dashboard.model

data class EquityItem(val equity:Equity): DashboardItem()
