/*
 * Sealed root of the dashboard entries, so a when over AccAggItem and BondItem can be exhaustive.
 */
package com.elsavo.dashboard.model

sealed class DashboardItem
