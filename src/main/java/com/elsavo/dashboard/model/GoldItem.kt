package com.elsavo.dashboard.model

// Gold Section
data class GoldItem(val gold: Gold) : DashboardItem()
