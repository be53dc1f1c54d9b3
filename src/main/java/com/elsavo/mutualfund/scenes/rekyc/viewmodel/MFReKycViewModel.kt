/*
 * Drives the re-KYC screen. It loads FAQ entries and the re-KYC status from the mutual fund
 * repository and publishes them through a state flow. One-off snackbar and navigation events go
 * out through a separate shared flow. Repository flows pass through collectResult, which routes
 * their loading, success and error states to updateLoading, the success updaters and handleError.
 * validateAndFindFlow stores the chosen status in mfReKycStatus, and initiateReKYCRegisteration
 * reads it after a successful registration, so the first must run before the second for navigation
 * to happen.
 */
package com.elsavo.mutualfund.scenes.rekyc.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.MFReKYCCurrentStatus
import com.elsavo.mutualfund.services.network.response.MFReKycStatus
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
class MFReKycViewModel (private val onboardingrepo: FIOnBoardingRepository): ViewModel() {

    /**
     * Set only by validateAndFindFlow. While it is still null, a successful
     * initiateReKYCRegisteration shows the snackbar instead of navigating.
     */
    private var mfReKycStatus: MFReKycStatus? = null
    private val repo = MFInjection.getMFRepository()

    /**
     * Has no replay, so an event emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _eventFlow = MutableSharedFlow<ReKYCPersistentClass.ReKYCPageEvent>()
    val eventFlow: SharedFlow<ReKYCPersistentClass.ReKYCPageEvent> = _eventFlow

    private val _reKYCState = MutableStateFlow(ReKYCPersistentClass.ReKYCPersistentDataClass())
    /**
     * Backed by a StateFlow, so a new collector gets the current loading, FAQ and response values
     * right away.
     */
    val reKYCState : SharedFlow<ReKYCPersistentClass.ReKYCPersistentDataClass> = _reKYCState

    // Collects on IO; results from the emitted states are delivered on Main.
    private fun <T> Flow<FIDataState<out T>>.collectResult(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        // onStart calls onLoading on IO before the first element arrives. Exceptions thrown
        // upstream reach onError through catch, and that call also runs on IO, not Main.
        viewModelScope.launch(context = Dispatchers.IO) {
            this@collectResult
                .onStart { onLoading() }
                .catch { onError(it) }
                .collect { state ->
                    when (state) {
                        is FIDataState.Success -> {withContext(Dispatchers.Main){onSuccess(state.data)}}
                        is FIDataState.Error -> {withContext(Dispatchers.Main){onError(state.error)}}
                        FIDataState.Loading -> {withContext(Dispatchers.Main){onLoading()}}
                        else -> Unit
                    }
                }
        }
    }

    private fun emitEvent(event: ReKYCPersistentClass.ReKYCPageEvent) {
        // Launched in its own coroutine so callers that are not suspending can still emit.
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    private fun handleError(exception: Throwable) {
        // Clears loading before picking a message, so any error path stops the spinner.
        _reKYCState.update { currentState -> currentState.copy(loading = false) }
        when (exception) {
            is MFNetworkError.ClientError -> {
                // A ClientError with an empty errorList skips this branch and falls through to the
                // generic message below. A first entry with a null desc shows "Error Occurred".
                if (exception.errorList.isNotEmpty()){
                    emitEvent(ReKYCPersistentClass.ReKYCPageEvent.ShowSnackBar(exception.errorList.first().desc ?: "Error Occurred"))
                    return
                }
            }

            is MFNetworkError.NetworkError -> {
                emitEvent(ReKYCPersistentClass.ReKYCPageEvent.ShowSnackBar(exception.errorMessage()))
                return
            }

            else -> {

            }
        }
        // Reached for a ClientError with no entries and for any other exception type. It uses the
        // exception message, or "Error Occurred" when the message is null.
        emitEvent(ReKYCPersistentClass.ReKYCPageEvent.ShowSnackBar(exception.message ?: "Error Occurred"))
    }

    private fun updateMFFAQStatus(data: List<MFFAQ>) {
        _reKYCState.update { currentState ->
            currentState.copy(
                faqResponse = data
            )
        }
    }

    private fun updateLoading() {
        _reKYCState.update { currentState ->
            currentState.copy(
                loading = true
            )
        }
    }

    /**
     * Apart from handleError, this is the only state update that sets isLoading back to false.
     */
    private fun updateMFREKYCSuccessData(data: MFRekycResponse) {
        _reKYCState.update { currentState ->
            currentState.copy(
                loading = false,
                reKYCResponse = data
            )
        }
    }

    fun fetchFAQ(isFromFIP: Boolean) {
        // A null or empty FAQ list counts as a failure. Its plain Exception is not a network
        // error, so the snackbar shows "Error Occurred:List is Empty".
        repo.getOrFetchMFRekycFaqResponse(isFromFIP).collectResult(
            onSuccess = { data ->
                if (data.isNotNullAndEmpty()) {
                    data?.let { updateMFFAQStatus(it) }
                } else {
                    handleError(Exception("Error Occurred:List is Empty"))
                }
            },
            onError = { handleError(it) },
            onLoading = { updateLoading()}
        )
    }

    fun fetchMFReKYCStatus() {
        repo.fetchMFRekycStatus().collectResult(
            onSuccess = { data -> updateMFREKYCSuccessData(data) },
            onError = { handleError(it) },
            onLoading = { updateLoading()}
        )
    }

    fun getHPNameFromInvestorId(investorId : String): String {
        return repo.getHPNameFromInvestorId(investorId)
    }

    fun getMFReKYCStatus() : MFReKycStatus ?{
        return mfReKycStatus
    }

    fun initiateReKYCRegisteration(request : OBProductInvestorInfoRequest) {
        viewModelScope.launch {
            // Called directly rather than through collectResult, so loading is not set before the
            // request. Loading changes only if the returned state is itself Loading.
            val response = onboardingrepo.initiateEquityRegistration(obProductInvestorInfoRequest = request)
            when(response){
                is FIDataState.Success ->{
                    // Navigation needs a status already stored by validateAndFindFlow. The
                    // registration result itself is not inspected further.
                    if (mfReKycStatus != null) {
                        mfReKycStatus?.let {
                            emitEvent(ReKYCPersistentClass.ReKYCPageEvent.NavigateToOnboardingPage(it))
                        }
                    }else {
                        emitEvent(ReKYCPersistentClass.ReKYCPageEvent.ShowSnackBar("investor ID cannot be empty"))
                    }
                }
                is FIDataState.Error -> {
                    handleError(response.error)
                }
                is FIDataState.Loading -> {
                    updateLoading()
                }
                else -> Unit
            }
        }
    }

    fun validateAndFindFlow(investorReKYC : MFReKycStatus) {
        // Stored before branching, so a later initiateReKYCRegisteration can use it even when the
        // status below triggers no event.
        mfReKycStatus = investorReKYC

        // Only YetToStart and InProgress emit events. Each needs a non-null investorId, and
        // without one it shows the "investor ID cannot be empty" snackbar.
        when(investorReKYC.status) {
            is MFReKYCCurrentStatus.YetToStart -> {
                if (investorReKYC.investorId != null) {
                    emitEvent(ReKYCPersistentClass.ReKYCPageEvent.ShowTermsAndConditionPage(investorReKYC))
                }else {
                    emitEvent(ReKYCPersistentClass.ReKYCPageEvent.ShowSnackBar("investor ID cannot be empty"))
                }
            }
            is MFReKYCCurrentStatus.InProgress -> {
                if (investorReKYC.investorId != null) {
                    emitEvent(ReKYCPersistentClass.ReKYCPageEvent.NavigateToOnboardingPage(investorReKYC))
                } else {
                    emitEvent(ReKYCPersistentClass.ReKYCPageEvent.ShowSnackBar("investor ID cannot be empty"))
                }
            }

            // These statuses, like the ones below and a null status, emit nothing; the only effect
            // of the call is the stored mfReKycStatus.
            MFReKYCCurrentStatus.Complete, MFReKYCCurrentStatus.Failed,MFReKYCCurrentStatus.InComplete -> {

            }

            MFReKYCCurrentStatus.KycUnderProcess -> {

            }
            MFReKYCCurrentStatus.KycUnderVerification -> {

            }
            null -> {

            }
        }
    }
}
