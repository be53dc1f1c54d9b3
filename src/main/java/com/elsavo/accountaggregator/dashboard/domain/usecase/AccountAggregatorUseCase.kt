/*
 * Wraps the account aggregator repository for the dashboard and turns a summary response into an
 * activation state. The cached holding profiles are read once, at construction, and the primary
 * investor and the list of individual investors are derived from that stored list. For a completed
 * summary, processDataForDashboard also writes the chosen investor ID into the response's status
 * before wrapping it. Most other methods pass straight through to the repository, but
 * getHPNameFromInvestorId searches the shared AccAggDataStore holdings directly.
 */
package com.elsavo.accountaggregator.dashboard.domain.usecase

import com.elsavo.accountaggregator.dashboard.data.local.AccAggDataStore
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggSourceType
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggregatorKey
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AggregatorSummaryDataStatus
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AAInvestorsData
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.network.model.FIDataState

import kotlinx.coroutines.flow.Flow

class AccountAggregatorUseCase(
    private val repository: AccountAggregatorRepository,
) {

    /**
     * This list reference is taken once, when the use case is built. primaryInvestorId,
     * getFilteredInvestorsList and checkIsSingleInvestor all read from it.
     */
    private val investorsList: List<MFHoldingProfile> = repository.getCachedHoldingProfileList()

    // Prefers the primary investor's completed entry, then any completed entry, then the first entry.
    private fun getCompletedInvestorID(investors: List<AAInvestorsData>): String =
        investors.find { it.dataStatus == AggregatorSummaryDataStatus.Completed && it.investorId == primaryInvestorId }?.investorId
            ?: investors.find { it.dataStatus == AggregatorSummaryDataStatus.Completed }?.investorId
            ?: investors.firstOrNull()?.investorId ?: "0"


    /**
     * This getter and the one below call the repository on every access, so their values are never
     * held here.
     */
    val pollingInvestorSummaryDetail get() = repository.getPollingInvestorSummaryDetail()

    val selectedInvestorID get() = repository.getSelectedInvestorID()

    /**
     * This is the first investor of the first holding profile, and it is null when either list is
     * empty.
     */
    val primaryInvestorId: String?
        get() = investorsList.firstOrNull()?.investors?.firstOrNull()?.investorId

    /**
     * This is true only when exactly one profile passes the filter, so zero or several profiles
     * give false.
     */
    fun checkIsSingleInvestor(): Boolean = getFilteredInvestorsList().size == 1

    fun getFilteredInvestorsList(): List<MFHoldingProfile> =
        investorsList.filter { it.isIndividualNotMinorJoint() }

    fun getHPFromInvestorID(investorId: String): String? = repository.getHPNameFromInvestorId(investorId)

    /**
     * A Processing status maps to Processing. A Completed status maps to Activated, and a null or
     * any other status maps to Inactive. When the status is Completed, the investors list must not
     * be null, because the !! throws.
     */
    fun processDataForDashboard(data: AccountAggSummaryResponse): AccountAggActivationState =
        when (data.data?.status?.dataStatus) {
            is AggregatorSummaryDataStatus.Processing -> AccountAggActivationState.Processing
            is AggregatorSummaryDataStatus.Completed -> data.data?.status?.apply {
                // This assigns the status object's own selectedInvestorID. For example, with
                // investors [A Processing, B Completed] and primary A, the first search fails, the
                // second picks B, and B is stored.
                selectedInvestorID = getCompletedInvestorID(data.data?.investors!!)
            }?.let {
                // apply returns the status itself, so Activated carries the status with the
                // investor ID already written.
                AccountAggActivationState.Activated(it)
            } ?: AccountAggActivationState.Inactive

            else -> AccountAggActivationState.Inactive
        }


    fun updatePollingInvestorSummaryDetail(investorID: String, pendingStatus: Boolean) =
        repository.updatePollingInvestorSummaryDetail(investorID, pendingStatus)

    fun clearSelectedAggregatorSummary(accountAggregatorKey: AccountAggregatorKey) =
        repository.clearCachedAccAggSummaryResponse(accountAggregatorKey)

    fun updateSelectedInvestorID(investorId: String?) = repository.updateSelectedInvestorID(investorId)

    fun fetchAccountAggregatorSummary(
        investorId: String, source: AccountAggSourceType
    ): Flow<FIDataState<AccountAggSummaryResponse>> = repository.getOrFetchAccountAggregatorSummary(
        investorId,
        source
    )

    /**
     * Unlike getHPFromInvestorID, which asks the repository and may return null, this searches
     * AccAggDataStore directly.
     */
    fun getHPNameFromInvestorId(investorId: String): String {
        // This takes the first holding profile that lists the investor, so an ID that appears in
        // several profiles resolves to the earliest one.
        val hpNameFromInvestorId = AccAggDataStore.accAggDataStore
            .find { hpList ->
                hpList.investors.find { investor ->
                    investor.investorId == investorId
                } != null
            }
        // If no profile lists the investor, this returns an empty string rather than null.
        return hpNameFromInvestorId?.holdingProfileName ?: ""
    }
}
