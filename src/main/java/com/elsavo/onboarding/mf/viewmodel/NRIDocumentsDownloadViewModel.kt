/*
 * Exposes a document download to the UI as a stream of events: a call to downloadDocument shows a
 * loader, asks the repository for the document, then emits either the result or an error message.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NRIDocumentsDownloadViewModel(
    private val repo: FIOnBoardingRepository
) : ViewModel() {
    /**
     * Custom getters ask the repository again on each read, so the value is never cached here.
     */
    val accessToken get() = repo.getAccessToken()
    val investorId get() = repo.getInvestorID()

    /**
     * Created with no replay, so events emitted while no collector is subscribed are dropped.
     */
    private val _downloadDocument = MutableSharedFlow<ApiResultEvents>()
    val downloadDocument: SharedFlow<ApiResultEvents> = _downloadDocument.asSharedFlow()
    fun downloadDocument(accessToken: String, fIDownloadDocRequest: FIDownloadDocRequest){
        viewModelScope.launch(Dispatchers.IO) {
            _downloadDocument.emit(ApiResultEvents.ShowProgressLoader(true))
            when(val result = repo.downloadDocument(accessToken, fIDownloadDocRequest)){
                is FIDataState.Success -> { _downloadDocument.emit(ApiResultEvents.SuccessWithObject(result.data)) }
                is FIDataState.Error -> { _downloadDocument.emit(ApiResultEvents.ShowError(result.error.errorMessage(), false)) }
                else -> { return@launch }
            }
            // Only reached after Success or Error; any other result returns early at the else
            // branch.
            _downloadDocument.emit(ApiResultEvents.ShowProgressLoader(false))
        }
    }

    companion object
}
