/*
 * Holds state for the pending-alert screen. It loads the alert SIP schemes for a holding profile
 * from the repository, exposes them with a loading status as LiveData, and keeps one chosen alert
 * item in memory. fetchPendingAlertSchemes first sets isLoading to Loading. On success it sets
 * Done and publishes the new list; on failure it sets Error with the message. addConfirmItem
 * stores the chosen item, which is then read back through parcellableAlertConfirmItemsObject or
 * compared by reference ID.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.viewModel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.utils.MFUtils
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class MFPendingAlertViewModel : ViewModel() {

    private val repository: MFRepository = MFInjection.getMFRepository()
    private val _isLoading: MutableLiveData<FINetworkLoadingStatus> = MutableLiveData()
    private var _mfPendingAlertSipScheme: MutableLiveData<List<MFPendingAlertSipScheme>> =
        MutableLiveData()
    private var confirmItem: MFPendingAlertSipScheme? = null
    private fun getMFAuthorizeRequest(): MFAuthorizationRequest {

        // Falls back to "0" when no holding profile is selected, so a request object is always
        // built.
        return MFAuthorizationRequest(getSelectedHoldingProfileId() ?: "0")
    }

    /**
     * Replaces any earlier item, so only one alert item is kept at a time.
     */
    fun addConfirmItem(item: MFPendingAlertSipScheme) {
        confirmItem = item
    }

    fun isAlertItemAdded(id: String): Boolean {
        // Returns false while no item is stored, because a null referenceId never equals the
        // non-null id.
        return confirmItem?.referenceId == id
    }

    val parcellableAlertConfirmItemsObject get() = confirmItem

    /**
     * The authorization request takes the repository's selected profile, while selectedHPId is
     * passed on separately, so the two IDs can differ.
     */
    fun fetchPendingAlertSchemes(selectedHPId: String) {
        try {
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val mfAuthorizeRequest = getMFAuthorizeRequest()
                when (val result =
                    repository.getIndividualPendingPayments(mfAuthorizeRequest, selectedHPId)) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        // Each success replaces the previous list; observers receive a copy
                        // through the read-only List type.
                        _mfPendingAlertSipScheme.value = result.data.alertSips.toMutableList()

                    }
                    is MFResult.Failure -> {
                        _isLoading.value = FINetworkLoadingStatus.Error(result.error.errorMessage())
                    }
                }
            }
        } catch (e: Exception) {
            MFUtils.catchException(e)
        }
    }

    fun getSelectedHoldingProfileId(): String? {
        // Yields null when the repository has no selected profile, which getMFAuthorizeRequest
        // then turns into "0".
        val holdingProfile = repository.getSelectedHoldingProfile(true)
        return holdingProfile?.holdingProfileId
    }

    val mfPendingAlertSipScheme: LiveData<List<MFPendingAlertSipScheme>> get() = _mfPendingAlertSipScheme
    val isLoading: LiveData<FINetworkLoadingStatus> get() = _isLoading

    fun getSelectedHoldingProfileList(): List<MFHoldingProfile> {
        return repository.getHoldingProfileList()
    }
}
