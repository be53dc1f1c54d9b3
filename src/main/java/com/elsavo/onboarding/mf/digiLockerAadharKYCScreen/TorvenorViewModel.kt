/*
 * Backs a KYC screen by calling the onboarding repository to start a Torvenor session, check KYC
 * completion, fetch PAN KYC status, register selection events and update Torvenor events. One-shot
 * results such as progress, errors and redirect requests go out through SharedFlows. Lasting
 * screen state, such as loading status, KYC result and Torvenor availability, is kept in LiveData.
 * Form-state creation is handed to a form delegate, and stored values such as token, investor ID
 * and re-KYC flags are read through a data-store delegate built on the same repository.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormStateDelegationImplementation
import com.elsavo.formvalidation.IFormStateDelegation
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TorvenorViewModel(private val repo: FIOnBoardingRepository) : ViewModel(),
    IFormStateDelegation {

    ////************************ Variable Declaration ****************************************///
    private val formStateDelegation = FormStateDelegationImplementation()
    /**
     * Shares the repository instance, so its reads see the same stored data the network calls use.
     */
    private val dataStoreDelegation = DataStoreViewModelDelegationImpl(repo)
    /**
     * Created with no replay, so anything emitted while no collector is active is dropped.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()
    private val _eventsResponse = MutableSharedFlow<FIDataState<OBSimpleResponseModel>>()
    val eventsResponse: SharedFlow<FIDataState<OBSimpleResponseModel>> = _eventsResponse.asSharedFlow()
    private val _panKycStatusFlow = MutableSharedFlow<DigiLockerAction>()
    val panKycStatusFlow: SharedFlow<DigiLockerAction> = _panKycStatusFlow.asSharedFlow()
    private val _torvenorEvent = MutableSharedFlow<DigiLockerRedirectAction>()
    val torvenorEvent: SharedFlow<DigiLockerRedirectAction> = _torvenorEvent
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()

    /**
     * Holds the success flag together with the optional error text from the KYC completion call.
     */
    private val _isKycComplete: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData()
    private val _snackBarError = MutableLiveData<String>()
    /**
     * Holds the availability flag together with the Torvenor error string the caller passed in.
     */
    private val _isTorvenorAvailability = MutableLiveData<Pair<Boolean, String?>>()

    fun clearPANKYCData() {
        repo.clearPanKYCData()
    }

    override fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return formStateDelegation.createFormStates(fields)
    }

    override fun createFormStatesByType(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return formStateDelegation.createFormStatesByType(fields)
    }

    /**
     * Registers one Address-block "Selected" event. MutualFund maps to FIProduct.MutualFund and
     * every other product maps to Equity.
     */
    fun doRegisterEventsAPI(
        value: String,
        selectedFIProduct: FIProductNew,
        eventName: String = "selectedAddressType",
        action: (() -> Unit)? = null
    ) {
        viewModelScope.launch {
            try {
                // Loading is emitted first so the collector can show progress before the network
                // call returns.
                _eventsResponse.emit(FIDataState.Loading)
                val request = FIRegisterEventRequest(
                    investorId = repo.getInvestorID().orEmpty(),
                    action = OBRegisterAction.Selected,
                    value = value,
                    blockName = OBBlockName.Address.value,
                    eventName = eventName,
                    product = if (selectedFIProduct == FIProductNew.MutualFund) FIProduct.MutualFund else FIProduct.Equity
                )
                val data = repo.registerEvent(
                    repo.getAccessToken(),
                    listOf(request),
                    selectedFIProduct
                )

                // Only the default event name saves the address mode locally, and only after a
                // successful call.
                if (data is FIDataState.Success && eventName == "selectedAddressType") {
                    updatedSelectionAddressMode(value)
                }
                // When a callback is given, success runs it in place of the emission, so
                // eventsResponse gets Loading with no later result in that case.
                if (action != null && data is FIDataState.Success) {
                    action.invoke()
                    return@launch
                }
                _eventsResponse.emit(data)
            } catch (ex: Exception) {
                CrashlyticsUtils.logHandledException(ex)
                _eventsResponse.emit(
                    FIDataState.Error(
                        MFNetworkError.NetworkError(
                            ex.message ?: "something went wrong"
                        )
                    )
                )
            }

        }
    }

    /**
     * Starts a Torvenor session for the product, passing "ONBOARDING" as the flow type.
     */
    fun fetchInitiateTorvenor(selectedFIProduct: FIProductNew, action: ((TorvenorInitate) -> Unit)? = null) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val data = repo.fetchInitiateTorvenor(selectedFIProduct.value, "ONBOARDING")) {
                is FIDataState.Success -> {
                    // Without a callback the session data goes to collectors; with one, the data
                    // goes only to the callback and nothing is emitted.
                    if (action == null) {
                        _sharedFlow.emit(ApiResultEvents.SuccessWithData(data.data))
                        return@launch
                    }
                    action.invoke(data.data)
                }
                is FIDataState.Error -> {
                    val error = data.error
                    // For a client error with at least one entry, the first entry's code is
                    // trimmed. "1121", "1122" and "8408" are kept as they are, any other code
                    // becomes the error message, and a null code becomes "". For example, " 8408 "
                    // gives "8408" and "500" gives the message text.
                    if (error is MFNetworkError.ClientError && error.errorList.isNotEmpty()) {
                        // Known error codes are passed on as they are; others fall back to the message
                        val errorCode =
                            (error.errorList.first().code)?.trim()?.let { errorText ->
                                when (errorText) {
                                    "1121" -> errorText
                                    "1122" -> errorText
                                    "8408" -> errorText
                                    else -> {
                                        error.errorMessage()
                                    }
                                }
                            } ?: run {
                                ""
                            }
                        // Sends the message, the flag true, 0 and the derived code, so the screen
                        // can tell these cases apart from a generic error.
                        _sharedFlow.emit(
                            ApiResultEvents.ShowError(
                                error.errorMessage(), true, 0,
                                errorCode
                            )
                        )
                        return@launch
                    }
                    // Errors that are not client errors, or client errors with an empty list,
                    // carry no code.
                    _sharedFlow.emit(
                        ApiResultEvents.ShowError(
                            error.errorMessage(),
                            true
                        )
                    )
                }
                else -> {

                }
            }

        }
    }

    /**
     * Loading is set through value before the coroutine starts, so this must be called on the main
     * thread.
     */
    fun fetchKycComplete(selectedFIProduct: String) {
        _isLoading.value = FINetworkLoadingStatus.Loading
        viewModelScope.launch {
            when (val data = repo.getKycComplete(selectedFIProduct, "ONBOARDING")) {
                is FIDataState.Success -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    // A null success flag leaves isKycComplete unchanged even though loading is
                    // marked Done.
                    data.data.success?.let {
                        _isKycComplete.value = Pair(
                            it,
                            data.data.error
                        )
                    }
                }
                is FIDataState.Error -> {
                    // The failure is shown both as a false KYC result and as snackbar text.
                    // postValue delivers the snackbar later than the value set here.
                    _isKycComplete.value = Pair(false, data.error.errorMessage())
                    _snackBarError.postValue(data.error.errorMessage())
                    _isLoading.value = FINetworkLoadingStatus.Error(data.error.errorMessage())

                }
                else -> {

                }
            }
        }
    }

    /**
     * The torvenorError argument is only carried into the availability pair; it does not change
     * the request.
     */
    fun fetchPanKycDetail(torvenorError: String?, selectedFIProduct: String) {
        _isLoading.value = FINetworkLoadingStatus.Loading
        viewModelScope.launch {
            when (val data = repo.fetchPanKYCStatus(selectedFIProduct)) {
                is FIDataState.Success -> {
                    // Collectors of panKycStatusFlow get the status before the loading and
                    // availability LiveData change.
                    _panKycStatusFlow.emit(DigiLockerAction.Success(data.data))
                    // A null availability from the response counts as false, since it is compared
                    // with true.
                    _isLoading.value = FINetworkLoadingStatus.Done
                    // The availability is paired with the caller's torvenorError, which is passed
                    // through unchanged.
                    _isTorvenorAvailability.value = Pair(data.data.torvenorAvailability == true, torvenorError)
                }
                is FIDataState.Error -> {
                    // On failure, neither the flow nor the availability pair is updated; only the
                    // snackbar and loading state change.
                    _snackBarError.postValue(data.error.errorMessage())
                    _isLoading.value = FINetworkLoadingStatus.Error(data.error.errorMessage())
                }
                else -> {

                }

            }
        }
    }


    ///************************ Data Store Delegation Impl Class Function ****************************************///
    fun fiAccessToken(): String {
        // A missing token becomes an empty string, never null.
        return dataStoreDelegation.fiAccessToken().orEmpty()
    }


    ///************************ Utility Functions ****************************************///

    fun launchDigiLocker(data: TorvenorInitate) {
        // The redirect is emitted with no replay, so the screen must be collecting when this runs.
        viewModelScope.launch {
            _torvenorEvent.emit(DigiLockerRedirectAction.LaunchDigiLocker(data))
        }
    }

    fun updateTorvenorEvents(request: String, selectedFIProduct: String) {
        viewModelScope.launch {
            // Only success touches loading state; errors and other states are ignored here.
            when (val data = repo.updateTorvenorEvents(request, selectedFIProduct)) {
                is FIDataState.Success -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                }
                else -> {

                }
            }
        }

    }

    val snackBarError: LiveData<String>
        get() = _snackBarError

    fun insertProfileStatusBlock(beforeBlock: OBBlockName, obStatusType: OBProfileStatus) {
        repo.insertProfileStatusBlock(beforeBlock, obStatusType)

    }

    val isTorvenorAvailability: LiveData<Pair<Boolean, String?>>
        get() = _isTorvenorAvailability

    fun isEquityREKYCFlow(): Boolean {
        return dataStoreDelegation.isEquityREKYCFlow
    }

    /**
     * A missing investor ID is returned as an empty string.
     */
    val investorId: String
        get() = dataStoreDelegation.investorId.orEmpty()

    val isKycComplete: LiveData<Pair<Boolean, String?>>
        get() = _isKycComplete

    fun isMFREKYCFlow(): Boolean {
        return dataStoreDelegation.isMFREKYCFlow
    }

    /**
     * Also called by doRegisterEventsAPI after a successful default address-type event.
     */
    fun updatedSelectionAddressMode(selectedMode: String) {
        repo.updatedSelectionAddressMode(selectedMode)
    }
}
