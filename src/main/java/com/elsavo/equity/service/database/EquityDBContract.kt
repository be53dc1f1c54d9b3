/*
 * Defines the in-memory store for an equity session: user profile, client id, advisor, investor
 * dashboard parts, margins, holidays, announcements, watch lists and SIP-eligible stocks, read and
 * written as properties or setter and getter pairs. Clear methods drop chosen groups of these, and
 * an unseen-announcement counter is set once and then decremented one at a time.
 */
package com.elsavo.equity.service.database

import com.elsavo.equity.scenes.model.Announcements
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.EQMarginProduct
import com.elsavo.equity.scenes.model.EquityInvestor
import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.ScripInfo
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.service.model.enumeration.EQMarketHoliday
import com.elsavo.mutualfund.services.model.Advisor

interface EquityDBContract {

    fun setOrderBookData(transactionList: List<Transaction>)
    /**
     * User Profile data access methods
     */
    var profile: UserProfile?
    var clientId: String
    var advisor: Advisor?
    var sequenceId: EquityInvestor?
    val availableCashMargin: CashMargin?
    fun setAvailableCashMargin(cashMargin: CashMargin)
    var marketHolidaysList: List<EQMarketHoliday>
    var equityInvestorDashboard: EquityInvestorDashboard?
    fun setTradeBookData(transactionList: List<Transaction>)

    /**
     * Investor Dashboard data access methods
     */
    var holdingsData: List<Portfolio>
    var positionsData: List<Portfolio>
    var announcements: List<Announcements>
    var eMarginList: List<EQMarginProduct>
    fun setUnSeenAnnouncementCount(count: Int)
    fun unSeenAnnouncementCount(): Int
    /**
     * In EquityDBService the getter never yields null; with nothing stored it returns a
     * placeholder map instead.
     */
    var watchListData: HashMap<String, List<WatchList>>
    var eligibleStocksForSIP: List<ScripInfo>
    /**
     * In EquityDBService this depends on sequenceId alone, not on whether holdings or positions
     * are loaded.
     */
    val isInvestorDashboardEmpty: Boolean
    /**
     * Clear data access methods
     */
    fun clearAll()
    fun clearEligibleStocks()
    fun clearProfile()
    fun clearProfileData()
    fun clearAdvisor()
    fun clearWatchListData()

    fun seenOneAnnouncement()
}
