/*
 * Backs the onboarding success and document-download screens. It runs repository calls in
 * viewModelScope and publishes each as FIDataState, first Loading and then the repository's
 * result. The download state sits in a Compose state holder, while profile status, equity
 * registration, feature and logout results go out through SharedFlows with no replay, so a
 * collector must already be subscribed to see them. Expandable-card lists are built on the Default
 * dispatcher into StateFlows, and the ids of expanded cards are tracked in their own StateFlow.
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
import com.elsavo.network.model.response.MFOEEQONSuccessExpandData
import com.elsavo.network.model.response.NRIONSuccessExpandData
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ONRISuccessExpandData
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.getMFOEEQONSuccessExpandData
import com.elsavo.network.model.response.getNRIONSuccessExpandData
import com.elsavo.network.model.response.getONRISuccessData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

class ONRIDocumentsDownloadViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {

    /**
     * Reads of stored values (access token, investor id, registration type, dashboard flag) go
     * through this delegate, which is built on the same repository.
     */
    private val dataStoreDelegate = DataStoreViewModelDelegationImpl(repo)

    private val _successDataList = MutableStateFlow<List<ONRISuccessExpandData>>(emptyList())
    private val _oNEQSuccessDataList = MutableStateFlow<List<MFOEEQONSuccessExpandData>>(emptyList())
    private val _nRIEQSuccessDataList = MutableStateFlow<List<NRIONSuccessExpandData>>(emptyList())
    private val _expandedCardIdsList = MutableStateFlow<List<Int>>(emptyList())

    /**
     * Null until the first downloadFile call, then Loading, then the repository result.
     */
    val downloadInfo = mutableStateOf<FIDataState<OBFileContentData>?>(null)

    /**
     * Built with default arguments, so there is no replay or buffer: an emit suspends until every
     * current collector has the value, and a value emitted while nothing collects is lost.
     */
    private val _profileStatus =
        MutableSharedFlow<FIDataState<ProfileStatusData>>()
    val profileStatus: SharedFlow<FIDataState<ProfileStatusData>> = _profileStatus.asSharedFlow()

    private val _eqRegRes =
        MutableSharedFlow<FIDataState<OBProductInvestorInfoResponse>>()
    val eqRegRes: SharedFlow<FIDataState<OBProductInvestorInfoResponse>> = _eqRegRes.asSharedFlow()

    private val _featureResponse =
        MutableSharedFlow<FIDataState<Features>>()
    val featureResponses: SharedFlow<FIDataState<Features>> = _featureResponse.asSharedFlow()

    private val _userLogout =
        MutableSharedFlow<FIDataState<UserLogoutResponse>>()
    val userLogout: SharedFlow<FIDataState<UserLogoutResponse>> = _userLogout.asSharedFlow()

    /**
     * Empties both the onboarding store and the MF token, then sets the logout flag after the
     * clearing.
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
            downloadInfo.value = FIDataState.Loading
            val result = repo.downloadDocument(accessToken, fIDownloadDocRequest)
            downloadInfo.value = result
        }
    }

    fun featureResponse() {
        // Runs on IO. Only Success and Error are passed on, so any other state the repository
        // returns is dropped, and collectors see the single Loading emitted here.
        viewModelScope.launch(Dispatchers.IO) {
            _featureResponse.emit(FIDataState.Loading)
            val response = repo.fetchFeature()
            when (response) {
                is FIDataState.Success -> {
                    _featureResponse.emit(response)
                }

                is FIDataState.Error -> {
                    _featureResponse.emit(response)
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
            // A null productType is sent as an empty string, while a null investorId is passed
            // through unchanged.
            val result = repo.fetchProfileStatus(xFIAccessToken, investorId, productType.orEmpty())
            _profileStatus.emit(result)
            // Runs after the result is emitted, whether the call succeeded or failed.
            action?.invoke()
        }
    }

    fun fiAccessToken(): String {
        // A missing stored token comes back as an empty string, not null.
        return dataStoreDelegate.fiAccessToken().orEmpty()
    }

    fun getAccessToken(): String {
        return repo.getAccessToken()
    }

    fun getExpandedCardIdsList(): StateFlow<List<Int>> {
        return _expandedCardIdsList
    }

    fun getInvestorId(): String {
        return dataStoreDelegate.investorId.orEmpty()
    }

    fun getMFOEEQONData() {
        viewModelScope.launch {
            // The list is built off the main thread. Emitting to a MutableStateFlow just sets its
            // value, so an equal list does not notify collectors again.
            withContext(Dispatchers.Default) {
                val totalData: List<MFOEEQONSuccessExpandData> = getMFOEEQONSuccessExpandData()
                _oNEQSuccessDataList.emit(totalData)
            }
        }
    }

    fun getNRIEQONData() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val totalData: List<NRIONSuccessExpandData> = getNRIONSuccessExpandData()
                _nRIEQSuccessDataList.emit(totalData)
            }
        }
    }

    fun getNRIEQSuccessDataList(): StateFlow<List<NRIONSuccessExpandData>> {
        return _nRIEQSuccessDataList
    }

    fun getONEQSuccessDataList(): StateFlow<List<MFOEEQONSuccessExpandData>> {
        return _oNEQSuccessDataList
    }

    fun getRegistrationType(): String {
        return dataStoreDelegate.registrationType.orEmpty()
    }

    fun getSuccessData(): StateFlow<List<ONRISuccessExpandData>> {
        return _successDataList
    }

    fun initiateEQRegistration(request: OBProductInvestorInfoRequest) {
        viewModelScope.launch {
            _eqRegRes.emit(FIDataState.Loading)
            val result = repo.initiateEquityRegistration(request)
            _eqRegRes.emit(result)
        }
    }

    fun isDashBoardAvailable(): Boolean {
        return dataStoreDelegate.isDashBoardAvailable
    }

    /**
     * Toggles membership. For example, with [1, 3], clicking 3 gives [1] and clicking 5 gives [1,
     * 5]. A fresh list is assigned because the StateFlow only emits when the new value differs
     * from the old one.
     */
    fun onCardArrowClicked(cardId: Int) {
        val oldExpandedCardIdsList = _expandedCardIdsList.value
        val list = oldExpandedCardIdsList.toMutableList()
        if (list.contains(cardId)) {
            list.remove(cardId)
        } else {
            list.add(cardId)
        }
        _expandedCardIdsList.value = list
    }

    fun userLogout() {
        // Runs on IO and, like featureResponse, ignores any state other than Success and Error.
        viewModelScope.launch(Dispatchers.IO) {
            _userLogout.emit(FIDataState.Loading)
            val response = repo.userLogout()
            when (response) {
                is FIDataState.Success -> {
                    // Stored data is cleared before the result is emitted, so collectors that
                    // react to the result already see an empty store. The error branch does the
                    // same, so a failed server logout still logs out locally.
                    clearDatastore()
                    _userLogout.emit(response)
                }

                is FIDataState.Error -> {
                    clearDatastore()
                    _userLogout.emit(response)
                }

                else -> {}
            }
        }
    }

    /**
     * Same pattern as getMFOEEQONData, feeding the list exposed by getSuccessData.
     */
    fun loadSuccessData() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val totalData: List<ONRISuccessExpandData> = getONRISuccessData()

                _successDataList.emit(totalData)
            }
        }
    }

    companion object
}
