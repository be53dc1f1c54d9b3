/*
 * Wraps the onboarding repository for a screen that downloads a document and fetches profile
 * status, running each request in a coroutine on the view-model scope. Download results go into a
 * Compose state that is set to Loading first and then to the repository's result. Profile status
 * is emitted on a shared flow as Loading and then the result. The access token and investor id are
 * read through a data-store delegate built from the same repository.
 */
package com.elsavo.onboarding.equity.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class IntermediateViewModel(
    val repo: FIOnBoardingRepository
) : ViewModel() {
    private val dataStoreDelegate = DataStoreViewModelDelegationImpl(repo)
    /**
     * A default MutableSharedFlow has no replay, so a collector that starts late misses the
     * Loading and result values already emitted.
     */
    private val _profileStatus = MutableSharedFlow<FIDataState<ProfileStatusData>>()
    val profileStatus: SharedFlow<FIDataState<ProfileStatusData>> = _profileStatus.asSharedFlow()
    /**
     * Starts as null, which means no download has been requested yet.
     */
    val downloadInfo: MutableState<FIDataState<OBFileContentData>?> = mutableStateOf(null)

    fun downloadFile(
        accessToken: String,
        fIDownloadDocRequest: FIDownloadDocRequest
    ) {
        viewModelScope.launch {
            downloadInfo.value = FIDataState.Loading
            repo.downloadDocument(accessToken, fIDownloadDocRequest).also {
                downloadInfo.value = it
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
            repo.fetchProfileStatus(xFIAccessToken, investorId, productType)
                .also {
                    _profileStatus.emit(it)
                    // The action runs after the result is emitted, whatever state that result
                    // holds.
                    action?.invoke()
                }
        }
    }

    fun fiAccessToken(): String {
        return dataStoreDelegate.fiAccessToken()
    }

    fun getInvestorId(): String? {
        return dataStoreDelegate.investorId
    }
}
