/*
 * Drives the add-bank screen: UI state lives in one StateFlow of AddNewBankUIModel, and one-off
 * results go out through SharedFlows that have no replay, so anything emitted before the screen
 * collects is dropped. The usual path is fetchServiceAvailability, then, if the Rpd provider is
 * enabled, fetchRecommendedUPIApps, then updateInstalledUPIApps, which narrows the list to apps
 * present on the device. The QR calls depend on the investor read once at construction and do
 * nothing without it. The polling flags are plain state that the screen reads to decide whether to
 * keep calling getBankQRCallbackInfo.
 */
package com.elsavo.bankdetails.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.bankdetails.data.network.response.QRCodeResponse
import com.elsavo.bankdetails.data.repository.BankRepository
import com.elsavo.bankdetails.data.repository.local.AddNewBankUIModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.FIUPIFlow
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.network.repository.FIOnBoardingRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AddNewBankViewModel(private val fiOnBoardingRepo: FIOnBoardingRepository) :
    ViewModel() {

    /**
     * Used both for the recommended UPI app list and for the access token sent with
     * registerEvents.
     */
    val repo: MFRepository = MFInjection.getMFRepository()
    private val bankRepository: BankRepository by lazy { BankRepository() }

    private val _uiState = MutableStateFlow(AddNewBankUIModel())
    val uiState: StateFlow<AddNewBankUIModel> = _uiState.asStateFlow()


    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow = _sharedFlow.asSharedFlow()

    private val _bankQrInfo = MutableSharedFlow<FIDataState<QRCodeResponse>>()
    val bankQrInfo = _bankQrInfo.asSharedFlow()

    private val _qrCallbackCheck = MutableSharedFlow<FIDataState<OBQRCallbackBankData>>()
    val qrCallbackCheck = _qrCallbackCheck.asSharedFlow()

    /**
     * Only the first element is read here, as the investor id for both QR calls.
     */
    private val _selectedInvestor = MutableStateFlow<Triple<String, String, String>?>(null)
    val selectedInvestor = _selectedInvestor.asStateFlow()

    /**
     * startQRPolling and stopQRPolling set this flag and the one at 60 to opposite values, while
     * setStopQRCallbackAPI changes only this one.
     */
    private val _stopQRCallbackAPI = MutableStateFlow(false)
    val stopQRCallbackAPI = _stopQRCallbackAPI.asStateFlow()

    /**
     * Stays null until the first successful availability response, which lets observers tell "not
     * yet known" apart from "disabled".
     */
    private val _serviceEnabled = MutableStateFlow<Boolean?>(null)
    val serviceEnabled = _serviceEnabled.asStateFlow()

    private val _shouldPollQRCallbackAPI = MutableStateFlow(false)
    val shouldPollQRCallbackAPI = _shouldPollQRCallbackAPI.asStateFlow()

    private val _isFromDirectUPICall = MutableStateFlow(false)
    internal val isFromDirectUPICall = _isFromDirectUPICall.asStateFlow()

    /**
     * Only started from fetchServiceAvailability once the service is reported enabled.
     */
    private fun fetchRecommendedUPIApps() {
        viewModelScope.launch {
            setLoadingState(true)
            when (val result = repo.fetchRecommendedUPIAPPS()) {
                is MFResult.Success -> {
                    _uiState.update {
                        it.copy(recommendedUPIAppsList = result.data)
                    }
                    setLoadingState(false)
                }

                is MFResult.Failure -> {
                    // On failure, the loader is hidden twice: once through this event for event
                    // collectors and once through the isLoading state below.
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    _sharedFlow.emit(ApiResultEvents.ShowErrorObject(networkError = result.error))
                    setLoadingState(false)
                }

                else -> {
                    // Any other result type leaves the loading flag on.
                    setLoadingState(true)
                }
            }
        }
    }

    fun fetchServiceAvailability() {

        viewModelScope.launch {
            setLoadingState(true)
            when (val result =
                fiOnBoardingRepo.fetchServiceAvailable(listOf(OBServiceProvider.Rpd))) {
                is FIDataState.Success -> {
                    setLoadingState(false)
                    // An empty provider list counts as disabled, and only the first entry is
                    // checked.
                    _serviceEnabled.value = result.data.firstOrNull()?.enabled ?: false
                    if (_serviceEnabled.value == true) {
                        // This runs as its own coroutine, so the availability coroutine finishes
                        // without waiting for the app list.
                        fetchRecommendedUPIApps()
                    }
                }

                is FIDataState.Error -> {
                    setLoadingState(false)
                    _sharedFlow.emit(ApiResultEvents.ShowErrorObject(networkError = result.error))
                }


                else -> {}
            }
        }
    }

    /**
     * This must stay below the declaration at 51, because Kotlin runs initialisers in textual
     * order and _selectedInvestor would not exist yet. This line is also the first access to the
     * lazy bankRepository.
     */
    init {
        _selectedInvestor.value = bankRepository.getSelectedInvestor()
    }

    fun getBankQRInfo() {
        // The id is read before launching, so the request uses the investor selected at call time.
        val profileId = _selectedInvestor.value?.first
        viewModelScope.launch {
            // With no investor, neither Loading nor a result is emitted, and collectors see
            // nothing.
            profileId?.let {
                _bankQrInfo.emit(FIDataState.Loading)
                fiOnBoardingRepo.fetchQRData(investorId = profileId, originSource = "ADD_BANK")
            }?.let {
                _bankQrInfo.emit(it)
            }
        }
    }

    /**
     * The id is sent as the account id. This method does not check the polling flags, so the
     * caller decides when to stop.
     */
    fun getBankQRCallbackInfo(id: String) {
        val profileId = _selectedInvestor.value?.first
        viewModelScope.launch {
            profileId?.let {
                fiOnBoardingRepo.fetchQRCallback(
                    investorId = profileId,
                    accountId = id
                )
            }?.let {
                _qrCallbackCheck.emit(it)
            }
        }
    }

    fun setLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    fun setStopQRCallbackAPI(value: Boolean) {
        _stopQRCallbackAPI.value = value
    }

    fun startQRPolling() {
        _shouldPollQRCallbackAPI.value = true
        _stopQRCallbackAPI.value = false
    }

    fun stopQRPolling() {
        _shouldPollQRCallbackAPI.value = false
        _stopQRCallbackAPI.value = true
    }


    /**
     * The recommended list must already be loaded, or the eligible list comes out empty. For
     * example, recommended [A order 2, B order 1, A order 3] with installed [A, C] filters to
     * A(2), A(3), sorts them, and distinctBy keeps the first, so only A(2) remains. The lowest
     * order wins for each package.
     */
    fun updateInstalledUPIApps(installedAppsList: List<RecommendedUPIApp>) {
        _uiState.update { currentState ->
            val filteredApps = currentState.recommendedUPIAppsList
                .filter { recommended ->
                    installedAppsList.any { installed ->
                        installed.packageName == recommended.packageName
                    }
                }
                .sortedBy { it.order }
                .distinctBy { it.packageName }

            currentState.copy(
                installedUPIAppsList = installedAppsList,
                eligibleUPIApps = filteredApps
            )
        }
    }


    /**
     * The package name is stored both as the INTENT mode's selectedValue and in the selected app.
     * This replaces the value directly instead of using update.
     */
    fun updateSelectedUPI(selectedUPIApp: RecommendedUPIApp) {
        _uiState.value = _uiState.value.copy(
            selectedUPIMode = FIUPIFlow.INTENT.apply {
                this.selectedValue = selectedUPIApp.packageName
            },
            selectedUPIApp = selectedUPIApp
        )
    }

    fun setLoaderView(isLoaderUI: Boolean) {
        _uiState.update {
            it.copy(isLoaderUI = isLoaderUI)
        }
    }

    /**
     * Only passes the data to the repository, and nothing is emitted to observers.
     */
    fun updateBankResponse(data: OBQRCallbackBankData) {
        fiOnBoardingRepo.updateBankDataResponse(data)
    }

    /**
     * A null success value counts as not paid.
     */
    fun qrBankPaymentSuccess(qrCallbackData: OBQRCallbackBankData): Boolean {
        return qrCallbackData.success == true
    }

    fun registerEvents(request: List<FIRegisterEventRequest>) {
        viewModelScope.launch {
            // A missing token is sent as an empty string. Success and error both go out on
            // sharedFlow, and the error is reduced to its string form.
            when (val result = fiOnBoardingRepo.registerEvent(
                xFIAccessToken = repo.getAccessToken().orEmpty(),
                requestData = request,
                selectedFIProduct = FIProductNew.MutualFund
            )) {
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.SuccessWithData(data = result.data))
                }

                is FIDataState.Error -> {
                    _sharedFlow.emit(
                        ApiResultEvents.ShowError(
                            result.error.toString(),
                            isInFieldError = false
                        )
                    )

                }

                else -> {}
            }
        }
    }

    /**
     * Returns the same flow as the isFromDirectUPICall property.
     */
    fun isFromDirectUPICall(): StateFlow<Boolean> {
        return isFromDirectUPICall
    }

    fun setDirectFromUPI(isDirectUPI: Boolean) {
        _isFromDirectUPICall.value = isDirectUPI
    }


}
