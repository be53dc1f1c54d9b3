/*
 * Wraps one required FD value as a DashboardItem subtype, so fixed-deposit figures can be handled
 * as a dashboard item.
 */
package com.elsavo.dashboard.model

data class FixedDepositItem(
    val fixedDeposit: FD
) : DashboardItem()
