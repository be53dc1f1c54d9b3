/*
 * Deletes a trigger through the repository and reports progress and outcome to the screen as two
 * observable values; it also looks up a holding profile for display. A delete sets loading and
 * sends one request. On success or failure it ends loading and emits a boolean event, so the
 * screen should observe both isLoading and deleting.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import kotlinx.coroutines.launch

class MFCurrentTriggerDetailViewModel : ViewModel() {
    private val repository = MFInjection.getMFRepository()
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()

    private val _deleting = MutableLiveData<MFEvent<Boolean>>()

    @Suppress("UNCHECKED_CAST")
    private fun getMFAuthorizeRequest(holdingProfileID: String): MFAuthorizationRequest {
        return MFAuthorizationRequest(
            holdingProfileId = holdingProfileID
        )
    }

    fun deleteTrigger(deleteTriggerId: String, holdingProfileID: String) {

        viewModelScope.launch {
            _isLoading.value = FINetworkLoadingStatus.Loading
            val mfAuthorizationRequest: MFAuthorizationRequest =
                getMFAuthorizeRequest(holdingProfileID)
            // Version and channel are set on the request after it is built and before the
            // repository call.
            mfAuthorizationRequest.xApiVersion = "2.0.0"
            mfAuthorizationRequest.channelId = "10"
            when (val result = repository.deleteTrigger(mfAuthorizationRequest, deleteTriggerId)) {
                is MFResult.Success -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    _deleting.value = MFEvent(true)
                }
                is MFResult.Failure -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    // false tells the observer that the delete failed; the failure's error detail
                    // is not passed on.
                    _deleting.value = MFEvent(false)
                }
            }

        }
    }

    /**
     * Reads straight from the repository, with no coroutine or LiveData involved. The result may
     * be null, and callers must handle that.
     */
    fun getSelectedTriggerHoldingProfile(holdingProfileId: String): MFHoldingProfile? {
        return repository.getHoldingProfileById(holdingProfileId)
    }

    val isLoading: LiveData<FINetworkLoadingStatus> get() = _isLoading

    val deleting: LiveData<MFEvent<Boolean>> get() = _deleting


}
