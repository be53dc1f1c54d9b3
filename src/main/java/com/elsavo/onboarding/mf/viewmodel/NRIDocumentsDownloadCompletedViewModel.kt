/*
 * A view model for the NRI document download step of onboarding that starts repository calls in
 * viewModelScope and publishes each result through its own SharedFlow. Every call first emits a
 * loading state or a progress loader, then emits the repository's result. The flows have no
 * replay, so screens must collect before calling a method or the values are lost. Token and
 * investor getters read from the repository or from the data store delegate, and turn null into an
 * empty string.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class NRIDocumentsDownloadCompletedViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {

    /**
     * Built from the same repository, so the data store values it returns match those the
     * repository calls use.
     */
    private val delegate: DataStoreViewModelDelegationImpl = DataStoreViewModelDelegationImpl(repo)

    private val _downloadDocument = MutableSharedFlow<ApiResultEvents>()
    val downloadDocument = _downloadDocument.asSharedFlow()

    private val _featureResponse: MutableSharedFlow<FIDataState<Features>> = MutableSharedFlow()
    val featureResponses: SharedFlow<FIDataState<Features>> = _featureResponse.asSharedFlow()

    private val _profileStatus = MutableSharedFlow<FIDataState<ProfileStatusData>>()
    val profileStatus = _profileStatus.asSharedFlow()

    private val _eqRegRes = MutableSharedFlow<FIDataState<OBProductInvestorInfoResponse>>()

    /**
     * Shows the loader, emits the document on Success or the error message on Error, and then
     * hides the loader.
     */
    fun downloadDocument(accessToken: String, fIDownloadDocRequest: FIDownloadDocRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            _downloadDocument.emit(ApiResultEvents.ShowProgressLoader(true))
            repo.downloadDocument(accessToken, fIDownloadDocRequest).let {
                when (it) {
                    is FIDataState.Success -> {
                        _downloadDocument.emit(ApiResultEvents.SuccessWithObject(it.data))
                    }
                    is FIDataState.Error -> {
                        _downloadDocument.emit(ApiResultEvents.ShowError(it.error.errorMessage(), false))
                    }
                    else -> {
                        // Other states leave the loader untouched
                        return@launch
                    }
                }
                // Only reached after Success or Error, because any other state returns before this
                // line.
                _downloadDocument.emit(ApiResultEvents.ShowProgressLoader(false))
            }
        }
    }

    fun featureResponse() {
        // Runs on the IO dispatcher, unlike the profile and registration calls, which use the
        // scope's default dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            _featureResponse.emit(FIDataState.Loading)
            repo.fetchFeature().let {
                _featureResponse.emit(it)
            }
        }
    }

    fun fetchProfileStatusAPI(xFIAccessToken: String, investorId: String?, productType: String?, action: (() -> Unit)?) {
        viewModelScope.launch {
            _profileStatus.emit(FIDataState.Loading)
            // A null productType is sent as an empty string.
            repo.fetchProfileStatus(xFIAccessToken, investorId, productType.orEmpty()).let {
                _profileStatus.emit(it)
                // Runs only after the result has been emitted, so the callback follows the status
                // update.
                action?.invoke()
            }
        }
    }

    fun fiAccessToken(): String = delegate.fiAccessToken().orEmpty()

    fun initiateEQRegistration(request: OBProductInvestorInfoRequest) {
        viewModelScope.launch {
            _eqRegRes.emit(FIDataState.Loading)
            repo.initiateEquityRegistration(request).let {
                _eqRegRes.emit(it)
            }
        }
    }

    /**
     * Declared after _eqRegRes because properties initialize from top to bottom.
     */
    val eqRegRes = _eqRegRes.asSharedFlow()

    /**
     * Read from the repository, while fiAccessToken is read from the delegate.
     */
    fun getAccessToken(): String = repo.getAccessToken()

    fun getInvestorId(): String = delegate.investorId.orEmpty()

    fun getInvestorName(): String = delegate.investorName.orEmpty()

    companion object
}
