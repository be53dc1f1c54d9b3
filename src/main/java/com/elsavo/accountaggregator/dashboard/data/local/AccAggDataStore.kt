/*
 * AccAggDataStore holds process-wide, in-memory state for the account aggregator dashboard: the
 * current investor id, the FAQ list, a polling status and three summary caches. Callers store a
 * fetched response with an update method and read it back with the matching getter.
 * clearCacheForSummaryResponse evicts a dashboard entry so the next lookup misses. Holding
 * profiles, a lookup list and the user id are not kept here; each read goes through to
 * MFDatastore.
 */
package com.elsavo.accountaggregator.dashboard.data.local

import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggSourceType
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggregatorKey
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggFAQResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggMFSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggStocksSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggSummaryResponse
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFCommonLookupValue
import com.elsavo.mutualfund.services.model.MFHoldingProfile

object AccAggDataStore {
    /**
     * Set only through updateInvestorId. The cache methods take their own investorId argument and
     * do not read this field.
     */
    private var investorId: String? = null
    private val dataStore = MFDatastore
    var isFinViewSuccess: Boolean = false
    /**
     * Starts as an empty list, but setAccountAggFaqCache accepts null, after which the getter
     * returns null.
     */
    private var accountAggFaqCache: List<AccountAggFAQResponse>? = emptyList()
    var previousSelctedItem: String = ""
    /**
     * The dashboard, mutual fund and stocks caches are separate maps. Each is keyed by an
     * AccountAggregatorKey built from investor id and source, and a later write for an equal key
     * replaces the earlier response.
     */
    private val accAggDashboardCache = mutableMapOf<AccountAggregatorKey, AccountAggSummaryResponse>()
    private val accAggMutualFundsCache = mutableMapOf<AccountAggregatorKey, AccountAggMFSummaryResponse>()
    private val accAggStocksFundsCache = mutableMapOf<AccountAggregatorKey, AccountAggStocksSummaryResponse>()
    /**
     * The first element is the pending flag and the second is the investor id. Until the first
     * update it holds false and an empty id.
     */
    private var pollingInvestorSummaryDetail: Pair<Boolean, String> = Pair(false, "")

    fun updateInvestorId(id: String) {
        investorId = id
    }

    fun getAccountAggFaqCaches(): List<AccountAggFAQResponse>? {
        return accountAggFaqCache
    }

    fun setAccountAggFaqCache(accountAggFaqCache: List<AccountAggFAQResponse>?) {
        this.accountAggFaqCache = accountAggFaqCache
    }

    /**
     * Returns null when no response has been stored for this investor and source, or after it has
     * been cleared.
     */
    fun getCachedAccAggResponse(
        investorId: String,
        source: AccountAggSourceType,
    ): AccountAggSummaryResponse? {
        val key = AccountAggregatorKey(investorId, source)
        return accAggDashboardCache[key]
    }

    fun updateCache(
        investorId: String,
        source: AccountAggSourceType,
        response: AccountAggSummaryResponse
    ) {
        val key = AccountAggregatorKey(investorId, source)
        accAggDashboardCache[key] = response
    }

    fun updateCacheForMFSummary(
        investorId: String,
        source: AccountAggSourceType,
        response: AccountAggMFSummaryResponse
    ) {
        val key = AccountAggregatorKey(investorId, source)
        accAggMutualFundsCache[key] = response
    }

    fun updateCacheForStocksSummary(
        investorId: String,
        source: AccountAggSourceType,
        response: AccountAggStocksSummaryResponse
    ) {
        val key = AccountAggregatorKey(investorId, source)
        accAggStocksFundsCache[key] = response
    }

    /**
     * Removes the entry only from the dashboard summary cache. Mutual fund and stocks entries
     * under the same key stay in place.
     */
    fun clearCacheForSummaryResponse(accountAggregatorKey: AccountAggregatorKey) {
        accAggDashboardCache.remove(accountAggregatorKey)
    }

    fun getInvestorId(): String? {
        return investorId
    }

    /**
     * The arguments arrive as (investorId, pending) but are stored as (pending, investorId). For
     * example, ("I1", true) is read back as first=true, second="I1".
     */
    fun updatePollingInvestorSummaryDetail(investorId:String,pending:Boolean) {
        pollingInvestorSummaryDetail = Pair(pending,investorId)
    }

    fun getPollingInvestorSummaryDetail(): Pair<Boolean, String> {
        return pollingInvestorSummaryDetail
    }

    /**
     * Read from MFDatastore on every access, so the list is never held separately here.
     */
    val accAggDataStore: List<MFHoldingProfile>
        get() = dataStore.holdingProfiles

    /**
     * Queries MFDatastore with the fixed key "AA_Others_Investments" on every access.
     */
    val lookValueForAccountAggregator: List<MFCommonLookupValue>?
        get() = dataStore.getLookValueForAccountAgg("AA_Others_Investments")

    /**
     * Returns null when MFDatastore has no user profile.
     */
    fun getMFUserID(): Int? {
        val userProfile = dataStore.userProfile
        return userProfile?.userId
    }


}
