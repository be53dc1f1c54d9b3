/*
 * Wraps the wealth network service and the shared account-aggregator data store so callers get
 * results as cold flows of FIDataState, with the network called only when a flow is collected.
 * Summary, MF and stocks fetches write successful results into the store; the getOrFetch methods
 * read that cache first and fall back to the fetch flows. FAQ lists share one cache slot, so a
 * private flag records which FAQ variant the slot holds. The remaining methods read or update
 * investor selection and polling state kept in the same store.
 */
package com.elsavo.accountaggregator.dashboard.data.repository

import com.elsavo.accountaggregator.dashboard.data.local.AccAggDataStore
import com.elsavo.accountaggregator.dashboard.data.network.WealthNetworkService
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggSourceType
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggregatorKey
import com.elsavo.accountaggregator.dashboard.data.network.model.request.AccountAggregatorOthersDataRequest
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggBanksDepositResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggFAQResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggMFSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggOthersSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggRegistrationResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggStocksSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.WealthGlobalResponse
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.network.model.FIDataState
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AccountAggregatorRepository(private val networkService: WealthNetworkService) {

    /**
     * Holds the AccAggDataStore object itself; getCachedHoldingProfileList and getUserId read
     * through this field, so reassigning dataStore does not change what they return.
     */
    private val accAggDataStore = AccAggDataStore

    /**
     * Every other store access goes through this field, which starts as the same object as
     * accAggDataStore and can be swapped within the module.
     */
    internal var dataStore: AccAggDataStore = accAggDataStore

    /**
     * Stays null until the first successful FAQ fetch in this instance, so
     * getOrFetchAccountAggFaqResponse cannot match it before then and always goes to the network
     * at least once, even if the store already holds FAQs.
     */
    private var faqCacheIsFromFIP: Boolean? = null

    private fun fetchAccountAggFAQ(
        isFromFIP: Boolean
    ): Flow<FIDataState<List<AccountAggFAQResponse>>> = flow {
        // A false flag selects the general FAQ endpoint; true selects the FIP FAQ endpoint.
        val response = when (isFromFIP) {
            false -> networkService.fetchAccountAggFAQ()
            else -> networkService.fetchAccountAggFIPFAQ()
        }
        when (response) {
            is FIDataState.Success -> {
                // One FAQ cache serves both isFromFIP variants, so the flag of the cached list
                // is recorded and getOrFetchAccountAggFaqResponse reuses it only for that flag.
                dataStore.setAccountAggFaqCache(response.data)
                faqCacheIsFromFIP = isFromFIP
                emit(FIDataState.Success(response.data))
            }

            is FIDataState.Error -> {
                emit(FIDataState.Error(response.error))
            }

            // A Loading result from the service emits nothing, so the flow completes empty; the
            // same holds in each fetch below.
            FIDataState.Loading -> Unit
        }
    }

    private fun fetchAccountAggregatorSummary(
        investorId: String,
        source: AccountAggSourceType
    ): Flow<FIDataState<AccountAggSummaryResponse>> = flow {
        when (val response = networkService.fetchAccountAggregatorSummary(investorId, source)) {
            is FIDataState.Success -> {
                // The result is stored under SourceDashboard whatever source was passed in, while
                // the investorId key is kept as given.
                dataStore.updateCache(
                    investorId,
                    AccountAggSourceType.SourceDashboard,
                    response.data
                )
                emit(FIDataState.Success(response.data))

            }

            is FIDataState.Error -> emit(FIDataState.Error(response.error))
            FIDataState.Loading -> Unit
        }
    }

    fun checkForOthersLookupKey(): Boolean {
        val lookUpKey = "OT"
        return try {
            // When no entry matches, first throws NoSuchElementException and the catch turns that
            // into false; a null lookup list gives null != null, which is also false.
            dataStore.lookValueForAccountAggregator?.first { it.name == lookUpKey } != null

        } catch (e: Exception) {
            false
        }
    }

    fun clearCachedAccAggSummaryResponse(accountAggregatorKey: AccountAggregatorKey) {
        dataStore.clearCacheForSummaryResponse(accountAggregatorKey)
    }

    /**
     * Passes the result straight through without touching any cache, so cached summaries are not
     * changed by a delete.
     */
    fun deleteAccountAggregatorOthersData(
        id: Int,
        investorId: String
    ): Flow<FIDataState<WealthGlobalResponse>> = flow {
        when (val response =
            networkService.deleteAccountAggregatorOthersData(investorId = investorId, id = id)) {
            is FIDataState.Success -> emit(FIDataState.Success(response.data))
            is FIDataState.Error -> {
                emit(FIDataState.Error(response.error))
            }

            FIDataState.Loading -> Unit
        }
    }

    /**
     * Neither the deposit nor the others summary is cached here; only MF and stocks results are
     * written to the store.
     */
    fun fetchAccountAggregatorBankDepositSummary(investorId: String): Flow<FIDataState<AccountAggBanksDepositResponse>> =
        flow {
            when (val response = networkService.fetchAccountAggDepositSummary(investorId)) {
                is FIDataState.Success -> emit(FIDataState.Success(response.data))
                is FIDataState.Error -> {
                    emit(FIDataState.Error(response.error))
                }

                FIDataState.Loading -> Unit
            }
        }

    fun fetchAccountAggregatorMFSummary(investorId: String): Flow<FIDataState<AccountAggMFSummaryResponse>> =
        flow {


            when (val response = networkService.fetchAccountAggMFSummary(investorId)) {
                is FIDataState.Success -> {
                    // As with the overall summary, the cache key uses SourceDashboard regardless
                    // of where the request came from.
                    dataStore.updateCacheForMFSummary(
                        investorId,
                        AccountAggSourceType.SourceDashboard,
                        response.data
                    )
                    emit(FIDataState.Success(response.data))

                }

                is FIDataState.Error -> {
                    emit(FIDataState.Error(response.error))
                }

                FIDataState.Loading -> Unit
            }
        }

    fun fetchAccountAggregatorOthersSummary(investorId: String): Flow<FIDataState<AccountAggOthersSummaryResponse>> =
        flow {
            when (val response = networkService.fetchAccountAggOthersSummary(investorId)) {
                is FIDataState.Success -> emit(FIDataState.Success(response.data))
                is FIDataState.Error -> {
                    emit(FIDataState.Error(response.error))
                }

                FIDataState.Loading -> Unit
            }
        }

    fun fetchAccountAggregatorStocksSummary(investorId: String): Flow<FIDataState<AccountAggStocksSummaryResponse>> =
        flow {


            when (val response = networkService.fetchAccountAggStockSummary(investorId)) {
                is FIDataState.Success -> {
                    dataStore.updateCacheForStocksSummary(
                        investorId,
                        AccountAggSourceType.SourceDashboard,
                        response.data
                    )
                    emit(FIDataState.Success(response.data))

                }

                is FIDataState.Error -> {
                    emit(FIDataState.Error(response.error))
                }

                FIDataState.Loading -> Unit
            }
        }

    fun getCachedAccAggSummaryResponse(): AccountAggSummaryResponse? {
        // Reads only the entry stored under the fixed investor id "0" and SourceDashboard; any
        // other investor's cached summary is not returned.
        return dataStore.getCachedAccAggResponse("0", AccountAggSourceType.SourceDashboard)
    }

    fun getCachedHoldingProfileList(): List<MFHoldingProfile> {
        return accAggDataStore.accAggDataStore
    }

    /**
     * Returns the name of the first holding profile that lists this investor, or an empty string
     * when none does.
     */
    fun getHPNameFromInvestorId(investorId: String) = dataStore.accAggDataStore.firstOrNull{
        it.investors.any{ invResponse -> invResponse.investorId == investorId}
    }?.holdingProfileName.orEmpty()

    fun getOrFetchAccountAggFaqResponse(isFromFIP: Boolean): Flow<FIDataState<List<AccountAggFAQResponse>>> =
        flow {
            // Three paths: a non-empty cache whose recorded flag equals isFromFIP is emitted
            // without a network call; a cache that is empty or holds the other variant is
            // refetched; a null cache is fetched. For example, after an FIP fetch the flag is
            // true, so a call with false fetches the general FAQs and overwrites both the cache
            // and the flag.
            dataStore.getAccountAggFaqCaches()?.run {
                if (isNotNullAndEmpty() && faqCacheIsFromFIP == isFromFIP) {
                    emit(FIDataState.Success(this))
                } else {
                    fetchAccountAggFAQ(isFromFIP).collect { emit(it) }
                }
            } ?: run {
                fetchAccountAggFAQ(isFromFIP).collect { emit(it) }
            }
        }

    fun getOrFetchAccountAggregatorSummary(
        investorId: String,
        source: AccountAggSourceType
    ): Flow<FIDataState<AccountAggSummaryResponse>> =
        flow {
            // A cache hit emits the stored summary once and ends; on a miss, the emissions of the
            // fetch flow are forwarded, which also fills the cache.
            dataStore.getCachedAccAggResponse(investorId, source)?.run {
                emit(FIDataState.Success(this))
            } ?: run {
                fetchAccountAggregatorSummary(investorId, source).collect { emit(it) }
            }
        }

    fun getPollingInvestorSummaryDetail(): Pair<Boolean, String> {
        return dataStore.getPollingInvestorSummaryDetail()
    }

    fun getSelectedInvestorID(): String? {
        return dataStore.getInvestorId()
    }

    fun getUserId(): Int? {
        return accAggDataStore.getMFUserID()
    }

    fun initiateAccountAggRegisteration(investorId: String): Flow<FIDataState<AccountAggRegistrationResponse>> =
        flow {
            // Unlike the other methods, this emits whatever state the service returns, including
            // Loading, without unwrapping or caching it.
            emit(networkService.initiateAccountAggRegisteration(investorId))
        }

    // Updates an existing entry when the request carries an id; otherwise, or when the update yields nothing, creates one.
    fun saveAccountAggregatorOthersData(request: AccountAggregatorOthersDataRequest): Flow<FIDataState<WealthGlobalResponse>> =
        flow {
            val response: FIDataState<WealthGlobalResponse>? =
                if (request.id != null) {
                    networkService.updateAccountAggOthersData(request)
                } else null
            // Whichever call answered, a Loading result emits nothing; Success and Error are
            // re-wrapped with the same data or error.
            when (val updatedResponse =
                response ?: networkService.createAccountAggOthersData(request)) {
                is FIDataState.Success -> emit(FIDataState.Success(updatedResponse.data))
                is FIDataState.Error -> emit(FIDataState.Error(updatedResponse.error))
                FIDataState.Loading -> Unit
            }
        }

    fun updatePollingInvestorSummaryDetail(investorID: String, pendingStatus: Boolean) {
        dataStore.updatePollingInvestorSummaryDetail(investorID, pendingStatus)
    }

    fun updatePreviousSelectedInvestor(selectedInvestorID: String?) {
        // The !! operator throws NullPointerException for a null argument before the store is
        // written.
        dataStore.previousSelctedItem = selectedInvestorID!!
    }

    fun updateSelectedInvestorID(investorId: String?) {
        // A null id is ignored, so the previously stored investor id remains selected.
        investorId?.let {
            dataStore.updateInvestorId(it)
        }
    }

}
