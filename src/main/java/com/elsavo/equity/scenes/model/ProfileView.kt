package com.elsavo.equity.scenes.model

/**
 * Pairs an optional user profile with a required investor dashboard, both mutable.
 */
data class ProfileView(var profile: UserProfile? = null, var investorDashboard: EquityInvestorDashboard)
