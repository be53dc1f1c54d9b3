/*
 * Wraps one required, non-null MF record as a DashboardItem subtype.
 */
package com.elsavo.dashboard.model

data class MutualFundItem(
    val mutualFund: MF):DashboardItem()
