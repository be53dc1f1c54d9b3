/*
 * Drives the account-aggregator part of the wealth dashboard: from the cached summary it decides
 * whether the selected investor goes to the web view or gets a summary fetch, then turns each
 * result into UI state or a snackbar event. Fetches go through collectResult into
 * accountAggregatorSummaryStateData. A 202 response or a pending product sets initiateApiCall to
 * polling, and initiatePollingLogic then re-fetches on a growing interval until isPolling is
 * cleared or the remote-config call limit is used up. One-off navigation and snackbar events go
 * through eventFlow, and clearEventValue must reset it before an equal event can be seen again.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.data.local.AccAggDataStore
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggSourceType
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggSourceType.SourceExistingSummary
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggSourceType.SourceNewSummary
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AggregatorSummaryDataStatus
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AAInvestorsData
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass.AccountAggregatorDataClass
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass.AccountAggregatorPageEvent
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass.AccountAggregatorPageEvent.NavigateToWebView
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorUseCase
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WealthDashboardViewModel(
    private val useCase: AccountAggregatorUseCase, private val repository: AccountAggregatorRepository
) : ViewModel() {

    /**
     * Runs the flow in viewModelScope on Dispatchers.IO. Success data and FIDataState.Error reach
     * their callbacks on Main, but onLoading (from onStart and from Loading states) and exceptions
     * caught by catch reach theirs on the IO thread. Each call starts its own coroutine and
     * returns at once, so callers never wait for the result.
     */
    private fun <T> Flow<FIDataState<T>>.collectResult(
        onSuccess: (T) -> Unit, onError: (Throwable) -> Unit, onLoading: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            this@collectResult.onStart { onLoading() }.catch { error ->
                    onError(error)
                }.collect { dataState ->
                    when (dataState) {
                        is FIDataState.Success -> withContext(Dispatchers.Main) { onSuccess(dataState.data) }
                        is FIDataState.Error -> withContext(Dispatchers.Main) { onError(dataState.error) } // Handle server/client error
                        is FIDataState.Loading -> onLoading()
                    }
                }
        }
    }

    fun getHPFromInvestorID(): String {
        // With no selected investor an empty ID is passed, and a null result from the use case
        // becomes an empty string.
        return useCase.getHPFromInvestorID(getSelectedInvestorID() ?: "").orEmpty()
    }

    fun getHPNameFromInvestorID(investorId: String): String {
        return useCase.getHPNameFromInvestorId(investorId)
    }

    fun getHoldingProfileList(): List<MFHoldingProfile> {
        return useCase.getFilteredInvestorsList()
    }

    fun isHavingMultipleInvestors(): Boolean {
        // True only when the filtered list holds two or more profiles.
        return useCase.getFilteredInvestorsList().size > 1
    }

    fun updateSelectedInvestorID(investorId: String) {
        useCase.updateSelectedInvestorID(investorId)
    }

    fun getSelectedInvestorID(): String? {
        return useCase.selectedInvestorID
    }

    private val _accountAggregatorSummaryStateData = MutableStateFlow(AccountAggregatorDataClass())
    val accountAggregatorSummaryStateData: StateFlow<AccountAggregatorDataClass> = _accountAggregatorSummaryStateData
    private var _isFromNavigateToWebView = false

    /**
     * Decides from cached data alone: NoData or Error opens the web view, Completed fetches the
     * existing summary, Processing or DataDelayed asks for a new one, and any other status does
     * nothing.
     */
    fun checkAccountAggStatusForSelectedInvestor() {
        val selectedInvestorID = getSelectedInvestorID()
        val aasummaryData = repository.getCachedAccAggSummaryResponse()
        val investorDetails = aasummaryData?.data?.investors?.firstOrNull { it ->
            it.investorId == selectedInvestorID
        }
        // The let block ends in a statement and yields Unit, so the trailing elvis navigates to
        // the web view only when the cache is missing or holds no entry for the selected investor.
        investorDetails?.let { details ->
            val dataStatus = details.dataStatus
            if (dataStatus is AggregatorSummaryDataStatus.NoData || dataStatus == AggregatorSummaryDataStatus.Error) {
                updateEvent(NavigateToWebView)
            } else if (dataStatus == AggregatorSummaryDataStatus.Completed) {
                fetchAccountAggSummary(SourceExistingSummary)
            } else if (dataStatus == AggregatorSummaryDataStatus.Processing || dataStatus == AggregatorSummaryDataStatus.DataDelayed) {
                fetchAccountAggSummary(SourceNewSummary)
            }
        } ?: updateEvent(NavigateToWebView)
    }

    fun checkForOthersLookupKey(): Boolean {
        return repository.checkForOthersLookupKey()
    }

    /**
     * Matches against the investor ID from AccAggDataStore rather than the use case's selected ID,
     * and returns null when there is no cache or no match.
     */
    fun getSelectedInvestorDataStatus(): AggregatorSummaryDataStatus? {
        val aasummaryData = repository.getCachedAccAggSummaryResponse()
        val investorDetails = aasummaryData?.data?.investors?.firstOrNull { it ->
                it.investorId == AccAggDataStore.getInvestorId()}
        return investorDetails?.dataStatus
    }


    fun checkIsOthersHavingData(data: AAInvestorsData): OthersRedirectFlow {
        // Only the two exact spellings OTHERS and others match; any other casing counts as absent.
        val hasProducts = (data.products.find { it.name == "OTHERS" || it.name == "others" })
        // A missing product gives a null balance, and null != 0.0 is true, so LIST is returned.
        // EDIT comes only when the product exists with a balance of exactly 0.0: balance 1250.0 or
        // no product gives LIST, and balance 0.0 gives EDIT.
        return if (hasProducts?.balance != 0.0) OthersRedirectFlow.LIST else OthersRedirectFlow.EDIT
    }

    fun getSourceType(isFromFinVu: Boolean): AccountAggSourceType {
        return if (isFromFinVu) SourceNewSummary else SourceExistingSummary
    }

    fun getSourceTypeWithEvent(isFromFinVu: Boolean): AccountAggSourceType {
        // Because && short-circuits, the one-shot web-view flag is read and cleared only when
        // isFromFinVu is true; with false it stays set for a later call.
        return if (isFromFinVu && isFromNavigateToWebViewEvent()) {
            SourceNewSummary
        } else {
            SourceExistingSummary
        }
    }

    /**
     * Requests the summary for the investor selected at call time. A 202 code means the data is
     * still being prepared, so the screen enters the processing state and polling is requested
     * with isFromFinVu true. Any other code is shown, and if one of that investor's products is
     * still pending, polling is requested with isFromFinVu false.
     */
    fun fetchAccountAggSummary(sourceType: AccountAggSourceType) {
        val selectedInvestorID = getSelectedInvestorID()
        if (selectedInvestorID != null) {
            useCase.fetchAccountAggregatorSummary(selectedInvestorID, sourceType)
                .collectResult({ summaryData -> //OnSuccess
                        if (summaryData.code == 202) {
                            updateProcessingState()
                            // The isPolling guard leaves isFromFinVu as it was when polling began,
                            // so later 202 responses or pending products do not change it.
                            if (!_initiateApiCall.value.isPolling) _initiateApiCall.value = _initiateApiCall.value.copy(isPolling = true, isFromFinVu = true) // Start polling
                            //Break the flow.
                        } else {
                            // The response is matched against the ID the request was made for.
                            if (summaryData.data?.investors?.find { it.investorId == selectedInvestorID }?.products?.any { it.pending == true } == true) {
                                // Records this investor as the one being polled. The default
                                // shouldCallApi in initiatePollingLogic compares that stored ID
                                // with the current selection.
                                updatePollingInvestorSummaryDetail(
                                    selectedInvestorID
                                )
                                if (!_initiateApiCall.value.isPolling) _initiateApiCall.value = _initiateApiCall.value.copy(isPolling = true, isFromFinVu = false) // Start polling
                            }
                            // The selection is read again because the response arrives
                            // asynchronously. If the user switched investors in the meantime, the
                            // stale result is dropped instead of overwriting the new investor's
                            // state.
                            if (getSelectedInvestorID() == selectedInvestorID) updateAASummaryData(selectedInvestorID, summaryData)
                        }
                    }, { error -> //OnError
                        handleError(error)
                    }, //OnLoading
                    { updateProcessingState() })
        } else {
            // No request is made and the summary state is left unchanged.
            updateEvent(AccountAggregatorPageEvent.ShowSnackBar("Investor ID is Empty"))
        }
    }

    /**
     * Picks the snackbar text by error type. A client error prefers the first entry's desc, then
     * its message, then a fixed text. A network error uses errorMessage(), and anything else uses
     * the exception message or the fixed text.
     */
    fun handleError(exception: Throwable) {
        when(exception){
            is MFNetworkError.ClientError -> {
                if (exception.errorList.isNotEmpty()){
                    updateEvent(AccountAggregatorPageEvent.ShowSnackBar(exception.errorList.first().desc ?: "Error Occurred"))
                } else{
                    updateEvent(AccountAggregatorPageEvent.ShowSnackBar(exception.message ?: "Error Occurred"))
                }
            }
            is MFNetworkError.NetworkError -> {
                updateEvent(AccountAggregatorPageEvent.ShowSnackBar(exception.errorMessage()))
            }
            else-> {
                updateEvent(AccountAggregatorPageEvent.ShowSnackBar(exception.message ?: "Error Occurred"))
            }
        }
    }

    /**
     * Writes the status message into the investor object taken from the response, so it travels
     * with selectedInvestorAccAggData. When the selected ID is absent, the first Completed
     * investor is shown instead, and if both lookups fail the assignment is skipped.
     */
    private fun updateAASummaryData(investorId: String, response: AccountAggSummaryResponse) {
        // Find the specific investor summary
        val summaryInvestor = response.data?.investors?.find { it.investorId == investorId }
            ?: response.data?.investors?.find { it.dataStatus == AggregatorSummaryDataStatus.Completed }// Fallback in case the investor is not found
        summaryInvestor?.message = response.data?.status?.message
        // Update the ViewModel's state
        _accountAggregatorSummaryStateData.update {
            // If no investor matches, selectedInvestorAccAggData becomes null while loading and processing
            // are still cleared.
            it.copy(loading = false, loadingState = false, selectedInvestorAccAggData = summaryInvestor)
        }
    }

    /**
     * Marks the screen as processing rather than loading. It is used both when a request starts
     * and when the server answers 202.
     */
    private fun updateProcessingState() {
        _accountAggregatorSummaryStateData.update {
            it.copy(loading = false, loadingState = true)
        }
    }

    private fun updatePollingInvestorSummaryDetail(investorId: String){
        useCase.updatePollingInvestorSummaryDetail(investorId,true)
    }

    /**
     * initiatePollingLogic's default check compares the second value of this pair with the
     * selected investor ID.
     */
    internal fun getPollingInvestorSummaryDetail(): Pair<Boolean, String> {
        return useCase.pollingInvestorSummaryDetail
    }

    /**
     * A StateFlow replays its last event to new collectors and does not deliver a value equal to
     * the current one. Resetting it to null lets the same event fire later.
     */
    private val _eventFlow = MutableStateFlow<AccountAggregatorPageEvent?>(null)
    val eventFlow: StateFlow<AccountAggregatorPageEvent?> = _eventFlow
    private fun updateEvent(event: AccountAggregatorPageEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
            // The flag is set only for NavigateToWebView, and isFromNavigateToWebViewEvent
            // consumes it.
            if (event is NavigateToWebView){
                _isFromNavigateToWebView = true
            }
        }
    }

     fun clearEventValue(){
        _eventFlow.value = null
    }

    fun clearAccStateValue(){
        // Replaces the state with a fresh default instance, which discards the shown investor and
        // both loading flags.
        _accountAggregatorSummaryStateData.value = AccountAggregatorDataClass()
    }

    /**
     * With no replay or buffer, a click emitted while nothing is collecting is dropped rather than
     * queued.
     */
    private val _profileClickEvent = MutableSharedFlow<Unit>() // SharedFlow for one-time events
    val profileClickEvent: SharedFlow<Unit> = _profileClickEvent.asSharedFlow() // Expose the flow

    fun onProfileClicked() {
        viewModelScope.launch {
            _profileClickEvent.emit(Unit) // Emit the event when clicked
        }
    }
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private var isPollingCompleted = false
    /**
     * Read once at construction. If the key yields 0, the polling loop runs no iterations.
     */
    private val totalApiPollingCount = remoteConfig.getLong("and_acc_agg_poll_limit").toInt()

    /**
     * isPolling also acts as the stop signal, because the polling loop checks it before every
     * call.
     */
    private val _initiateApiCall = MutableStateFlow(PollingState(false, false))
    val initiateApiCall: StateFlow<PollingState> = _initiateApiCall.asStateFlow()

    /**
     * Each iteration checks isPolling, calls fetchAccountAggSummary only when shouldCallApi holds
     * (by default while the polled investor is still selected), then waits. The fetch runs in its
     * own coroutine, so the wait starts without waiting for the response.
     */
    fun initiatePollingLogic(isFromFinVu: Boolean, shouldCallApi: () -> Boolean = {getPollingInvestorSummaryDetail().second == getSelectedInvestorID()}) {
        viewModelScope.launch {
            var delayTime = 5000L
            repeat(totalApiPollingCount) { callTrack ->
                if (!_initiateApiCall.value.isPolling || callTrack == totalApiPollingCount) {
                    // Returning from launch ends the whole polling coroutine, not just this
                    // iteration.
                    isPollingCompleted = false
                    return@launch
                }
                if (shouldCallApi()) fetchAccountAggSummary(getSourceType(isFromFinVu))
                // Lengthen the polling interval after every fifth call
                if ((callTrack + 1) % 5 == 0) {
                    // Traced: the gaps after calls 1 to 4 are 5 s, after calls 5 to 9 they are 10
                    // s, and after calls 10 to 14 they are 15 s.
                    delayTime += 5000L
                }
                // There is no wait after the last allowed call, so the coroutine ends as soon as
                // the limit is used up.
                if (callTrack < totalApiPollingCount - 1) {
                    delay(delayTime)
                }
            }
        }
    }

    fun clearStateValue(){
        // Polling stops at its next check, but a request already in flight still delivers its
        // result.
        _initiateApiCall.value = _initiateApiCall.value.copy(isPolling = false, isFromFinVu = false)
    }

    fun updatePreviousSelectedInvestor(selectedInvestorID: String?){
        repository.updatePreviousSelectedInvestor(selectedInvestorID)
    }

    /**
     * Read-and-clear: returns true at most once per NavigateToWebView emission, then false until
     * another one is emitted.
     */
    fun isFromNavigateToWebViewEvent(): Boolean{
        val value = _isFromNavigateToWebView
        _isFromNavigateToWebView = false
        return value
    }
}
