/*
 * Dashboard entry that has no fields of its own, so its type is its only content.
 */
package com.elsavo.dashboard.model

class AccAggItem : DashboardItem()
