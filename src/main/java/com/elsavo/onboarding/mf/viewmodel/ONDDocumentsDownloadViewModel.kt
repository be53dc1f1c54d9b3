/*
 * A ViewModel for an onboarding document screen that starts repository calls in viewModelScope and
 * reports each one as Loading followed by the repository's result. Profile status, logout, feature
 * and equity registration results go out through shared flows with no replay, so only collectors
 * active at the time of emission receive them. The download result is held in Compose state
 * instead, so it stays readable after recomposition. Stored values such as the investor id are
 * read through a datastore delegate built on the same repository.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ONDDocumentsDownloadViewModel(
    private val repo: FIOnBoardingRepository,
) : ViewModel() {

    private val dataStoreDelegate = DataStoreViewModelDelegationImpl(repo)
    private val _profileStatus = MutableSharedFlow<FIDataState<ProfileStatusData>>()
    val profileStatus = _profileStatus.asSharedFlow()

    private val _userLogout = MutableSharedFlow<FIDataState<UserLogoutResponse>>()
    val userLogout = _userLogout.asSharedFlow()

    private val _featureResponse = MutableSharedFlow<FIDataState<Features>>()
    val featureResponses = _featureResponse.asSharedFlow()

    private val _eqRegRes = MutableSharedFlow<FIDataState<OBProductInvestorInfoResponse>?>()
    val eqRegRes = _eqRegRes.asSharedFlow()

    /**
     * Null means no download has been requested yet; otherwise it holds Loading or the last
     * repository result.
     */
    val downloadInfo = mutableStateOf<FIDataState<OBFileContentData>?>(null)

    /**
     * Clears the token in both stores plus bank and all onboarding data, then raises the logout
     * flag; userLogout calls this after both success and error.
     */
    fun clearDatastore() {
        OBDataStore.clearAccessToken()
        MFDatastore.accessToken = ""
        OBDataStore.clearBankData()
        OBDataStore.clearAllData()
        OBDataStore.setDoLogout(true)
    }

    fun downloadFile(accessToken: String, fIDownloadDocRequest: FIDownloadDocRequest) {
        viewModelScope.launch {
            // Loading is set before the suspending call so the UI can show progress until the
            // result replaces it.
            downloadInfo.value = FIDataState.Loading
            val result = repo.downloadDocument(accessToken, fIDownloadDocRequest)
            downloadInfo.value = result
        }
    }

    fun featureResponse() {
        viewModelScope.launch(Dispatchers.IO) {
            _featureResponse.emit(FIDataState.Loading)
            // Any other state the repository returns is not emitted, which leaves Loading as the
            // last value collectors saw.
            when (val data = repo.fetchFeature()) {
                is FIDataState.Success -> {
                    _featureResponse.emit(data)
                }

                is FIDataState.Error -> {
                    _featureResponse.emit(data)
                }

                else -> {}
            }
        }
    }

    fun fetchProfileStatusAPI(
        xFIAccessToken: String,
        investorId: String?,
        productType: String?,
        action: (() -> Unit)?
    ) {
        viewModelScope.launch {
            _profileStatus.emit(FIDataState.Loading)
            // A null productType is sent as an empty string, while investorId is passed through as
            // nullable.
            _profileStatus.emit(repo.fetchProfileStatus(xFIAccessToken, investorId, productType.orEmpty()))
            // The callback runs only after the result has been emitted, whether that result is a
            // success or an error.
            action?.invoke()
        }
    }

    fun fiAccessToken() = dataStoreDelegate.fiAccessToken()

    fun getInvestorId() = dataStoreDelegate.investorId

    fun getInvestorName() = dataStoreDelegate.investorName

    fun getRegistrationType() = dataStoreDelegate.registrationType

    fun initiateEQRegistration(request: OBProductInvestorInfoRequest) {
        viewModelScope.launch {
            _eqRegRes.emit(FIDataState.Loading)
            _eqRegRes.emit(repo.initiateEquityRegistration(request))
        }
    }

    fun isDashBoardAvailable() = dataStoreDelegate.isDashBoardAvailable

    fun isMFREKYCFlow() = dataStoreDelegate.isMFREKYCFlow

    fun userLogout() {
        viewModelScope.launch(Dispatchers.IO) {
            _userLogout.emit(FIDataState.Loading)
            when (val data = repo.userLogout()) {
                is FIDataState.Success -> {
                    // Storage is cleared before the result is emitted, so a collector reacting to
                    // it already sees empty tokens.
                    clearDatastore()
                    _userLogout.emit(data)
                }

                is FIDataState.Error -> {
                    clearDatastore()
                    _userLogout.emit(data)
                }

                else -> {}
            }
        }
    }

    companion object
}
