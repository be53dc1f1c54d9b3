/*
 * Backs the e-sign step: eSignInitiate asks the repository to start e-signing and sends Loading
 * and then the result on a shared flow, while downloadFile writes Loading and then the fetched
 * document into a Compose state. The remaining methods pass straight through to the repository or
 * to a data-store delegate built on that same repository, giving the caller tokens, the investor
 * id and the two re-KYC flow flags.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.request.OBESignInitiateRequest
import com.elsavo.network.model.response.OBESignInitiateResponse
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EsignUIViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {

    /**
     * Source of the investor id and the re-KYC flags, wrapping the same repository this view model
     * uses.
     */
    private val dataStoreDelegation = DataStoreViewModelDelegationImpl(repo)


    /**
     * With no replay and no extra buffer, an emission that has no active collector is dropped, so
     * the screen must be collecting before it calls eSignInitiate.
     */
    private val _eSignInitiate =
        MutableSharedFlow<FIDataState<OBESignInitiateResponse>>()
    val esignInitiate: SharedFlow<FIDataState<OBESignInitiateResponse>> =
        _eSignInitiate.asSharedFlow()

    /**
     * Null means no download has been requested yet; each assignment triggers recomposition.
     */
    val downloadInfo: MutableState<FIDataState<OBFileContentData>?> = mutableStateOf(null)

    fun clearPANKYCData() {
        repo.clearPanKYCData()
    }

    fun downloadFile(accessToken : String, fIDownloadDocRequest: FIDownloadDocRequest) {
        viewModelScope.launch {
            // Loading is set first so the UI can show progress during the suspending call, then it
            // is replaced by whatever state the repository returns.
            downloadInfo.value = FIDataState.Loading
            downloadInfo.value = repo.downloadDocument(accessToken,fIDownloadDocRequest)
        }
    }

    fun eSignInitiate(xFIAccessToken: String, request: OBESignInitiateRequest) {
        viewModelScope.launch {
            // Collectors receive two events in this order: Loading, then the repository's result.
            _eSignInitiate.emit(FIDataState.Loading)
            _eSignInitiate.emit(repo.initiateESign(xFIAccessToken, request))
        }
    }

    fun isMFREKYCFlow() = dataStoreDelegation.isMFREKYCFlow

    fun isEquityREKYCFlow() = dataStoreDelegation.isEquityREKYCFlow

    fun getJTIToken() = repo.getJTIToken()

    fun getInvestorId() = dataStoreDelegation.investorId

    fun getAccessToken() = repo.getAccessToken()

    companion object
}
