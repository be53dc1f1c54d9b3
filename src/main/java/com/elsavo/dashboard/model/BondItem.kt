/*
 * Wraps one Bond as a dashboard entry; being a data class, equality follows the wrapped bond.
 */
package com.elsavo.dashboard.model

data class BondItem(val bond: Bond) : DashboardItem()
