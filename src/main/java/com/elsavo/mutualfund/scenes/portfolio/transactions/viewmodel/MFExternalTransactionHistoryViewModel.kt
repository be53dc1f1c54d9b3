/*
 * Loads paged transaction history for one externally held scheme and reports it through
 * event-wrapped LiveData. A caller first passes the scheme to setTransactionObject, then calls
 * fetchEcasTransaction for the first page and again with isFromPagination set for each later page.
 * Each call moves currentPage forward unless isLast is set. It builds the request from the
 * repository's selected holding profile and the stored scheme. On success it publishes the page
 * and refreshes isLast from it, while loading, done and error states, including a missing holding
 * profile, go out through isLoading.
 */
package com.elsavo.mutualfund.scenes.portfolio.transactions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFECASTransactionOrderBy
import com.elsavo.mutualfund.services.network.request.ECASPortfolioTransactionRequest
import com.elsavo.mutualfund.services.network.response.ECASSchemeData
import com.elsavo.mutualfund.services.network.response.ECASTransactionData
import kotlinx.coroutines.launch

class MFExternalTransactionHistoryViewModel : ViewModel() {

    private val repository = MFInjection.getMFRepository()

    // MutableLiveData
    private val _ecasTransactionHistory = MutableLiveData<MFEvent<ECASTransactionData>>()
    /**
     * Carries Loading, Done or Error states; a missing holding profile is reported here as an
     * Error instead of by a thrown exception.
     */
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()


    var eCASSummaryDataForSelectedScheme: ECASSchemeData? = null
        private set
    /**
     * Last page number requested; it starts at 0 so the first request asks for page 1.
     */
    var currentPage: Int = 0
        private set
    /**
     * Set from each successful response; while true, further requests reuse currentPage instead of
     * moving to the next page.
     */
    var isLast: Boolean = false

    // PRIVATE METHODS

    private fun getECASTransactionRequest(): ECASPortfolioTransactionRequest? {
        // With no holding profile, no request is built and the fetch ends without a network call.
        // Without a stored scheme, folio and scheme code are sent as empty strings.
        selectedHoldingProfile?.let {id ->
            return ECASPortfolioTransactionRequest(
                holdingProfileId = id,
                folio = eCASSummaryDataForSelectedScheme?.folio.orEmpty(),
                schemeCode = eCASSummaryDataForSelectedScheme?.schemeCode.orEmpty(),
                page = updatePage(),
                orderBy = MFECASTransactionOrderBy.InvestedOn,
            )
        } ?: run {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(MANDATORY_HOLDING_PROFILE))
            return null
        }
    }

    /**
     * Example: from 0 with isLast false this returns 1, then 2; once a response marks the last
     * page it keeps returning 2.
     */
    private fun updatePage(): Int {
        if (isLast.not()) {
            currentPage += 1
        }
        return currentPage
    }

    // PUBLIC METHODS
    fun fetchEcasTransaction(isFromPagination: Boolean = false) {
        // Paging calls skip the Loading state, so the screen is not put back into its full loading
        // state for each extra page.
        if (isFromPagination.not()) {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        }
        viewModelScope.launch {
            getECASTransactionRequest()?.let { ecasTransactionRequest ->
                val transactionList = repository.fetchOrUpdateECASTransaction(ecasTransactionRequest)
                if (transactionList is MFResult.Success) {
                    transactionList.data?.let { data ->
                        _ecasTransactionHistory.value = MFEvent(data)
                        // A missing last flag is treated as more pages to come.
                        isLast = data.last ?: false
                    }
                    // Done is sent even when a success carries no data, and in that case no list
                    // is published.
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                } else {
                    if (transactionList is MFResult.Failure) {
                        _isLoading.value =
                            MFEvent(FINetworkLoadingStatus.Error(transactionList.error.errorMessage()))
                    }
                }
            }

        }
    }

    // EXPOSED OBSERVABLES
    val ecasTransactionHistoryList: LiveData<MFEvent<ECASTransactionData>> = _ecasTransactionHistory
    /**
     * Read from the repository on every access, so a change of holding profile is picked up by the
     * next request.
     */
    val selectedHoldingProfile: String?
        get() = repository.getSelectedHoldingProfile(false)?.holdingProfileId
    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    fun setTransactionObject(mfECASSchemeData: ECASSchemeData) {
        eCASSummaryDataForSelectedScheme = mfECASSchemeData
    }

    companion object {
        private const val MANDATORY_HOLDING_PROFILE = "Holding Profile ID Mandatory And its missing"
    }

}
