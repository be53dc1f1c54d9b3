/*
 * Holds equity session data in memory behind EquityDBContract, with most state kept per instance
 * and the user profile shared by all instances. Assigning clientId wipes client-bound data through
 * clearInvestorData, so the id must be set before that client's dashboard, holdings or positions
 * are loaded. Setting the profile also pushes it to IPODataStore.
 */
package com.elsavo.equity.service.database

import com.elsavo.equity.scenes.ipo.IPODataStore
import com.elsavo.equity.scenes.model.Announcements
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.EQMarginProduct
import com.elsavo.equity.scenes.model.EquityInvestor
import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.ScripInfo
import com.elsavo.equity.scenes.model.SelectedItem
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.service.model.enumeration.EQMarketHoliday
import com.elsavo.mutualfund.services.model.Advisor

class EquityDBService : EquityDBContract {

    override fun setOrderBookData(transactionList: List<Transaction>) {
        // Order book data is not stored
    }

    companion object {
        /**
         * Because it lives in the companion object, a profile set or cleared through one instance
         * is seen by every other instance.
         */
        private var userProfile: UserProfile? = null
    }

    override var advisor: Advisor? = null
    private var watchList: HashMap<String,List<WatchList>>?= null
    private var announcementCount: Int = 0
    override fun setUnSeenAnnouncementCount(count: Int) {
        announcementCount = count
    }

    override fun unSeenAnnouncementCount(): Int = announcementCount

    private var cashMargin: CashMargin? = null
    override val availableCashMargin: CashMargin?
        get() = cashMargin

    override fun setAvailableCashMargin(cashMargin: CashMargin) {
        this.cashMargin = cashMargin
    }

    override var equityInvestorDashboard: EquityInvestorDashboard? = null
    override var sequenceId: EquityInvestor? = null
    /**
     * "0" is what clientId reports before any assignment and after clearAll or clearProfileData.
     */
    private var clientIdValue: String = "0"
    override var clientId: String
        get() = clientIdValue
        set(value) {
            clientIdValue = value
            // Runs even when the same id is assigned again, so any reassignment drops the cached
            // margin, watch list, dashboard, sequence id, holdings, positions and holidays.
            clearInvestorData()
        }
    private var orderBookList: List<Transaction> = emptyList()

    private var tradeBookList: List<Transaction> = emptyList()
    override fun setTradeBookData(transactionList: List<Transaction>){
        // Trade book data is not stored
    }

    override var holdingsData: List<Portfolio> = emptyList()
    override var positionsData: List<Portfolio> = emptyList()

    override var announcements: List<Announcements> = emptyList()
    override var eMarginList: List<EQMarginProduct> = emptyList()
    override var eligibleStocksForSIP: List<ScripInfo> = emptyList()

    override var marketHolidaysList: List<EQMarketHoliday> = emptyList()
    private var selectedPositions: LinkedHashSet<SelectedItem> =
        linkedSetOf()

    override fun clearAdvisor() { advisor = null }
    /**
     * clearAll still keeps announcements, margin products, the SIP list and the unseen count,
     * since clearInvestorData does not touch them.
     */
    override fun clearAll() {
        userProfile = null
        clientIdValue = "0"
        clearAdvisor()
        clearInvestorData()
    }
    override fun clearEligibleStocks(){
        eligibleStocksForSIP = emptyList()
    }

    /**
     * Leaves the profile, client id and advisor as they are.
     */
    fun clearInvestorData(){
        cashMargin = null
        watchList  = null
        equityInvestorDashboard = null
        sequenceId = null
        orderBookList = emptyList()
        tradeBookList = emptyList()

        holdingsData = emptyList()
        positionsData = emptyList()

        marketHolidaysList = emptyList()
    }
    override fun clearProfile() { userProfile = null }
    override fun clearProfileData() {
        userProfile = null
        // Writes the backing field and bypasses the clientId setter, so investor data survives
        // this call.
        clientIdValue = "0"
    }
    override fun clearWatchListData(){ watchList  = null }

    override var profile: UserProfile?
        get() = userProfile
        set(value) {
            userProfile = value
            // Runs on every assignment, null included; clearProfile, clearProfileData and clearAll
            // write userProfile directly and so never notify IPODataStore.
            IPODataStore.updateEquityInvestors(value)
        }

    override val isInvestorDashboardEmpty: Boolean get() = sequenceId == null

    override fun seenOneAnnouncement() {
        // Has no lower bound, so one call at a count of 0 leaves -1.
        announcementCount--
    }

    /**
     * With nothing cached, each read builds a new one-entry map holding an empty list, so changes
     * made to that map are not kept.
     */
    override var watchListData: HashMap<String, List<WatchList>>
        get() = watchList ?: hashMapOf(Pair("", emptyList()))
        set(value) {
            watchList = value
        }
}
