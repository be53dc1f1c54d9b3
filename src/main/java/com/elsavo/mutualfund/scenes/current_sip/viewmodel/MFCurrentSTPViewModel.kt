/*
 * Loads the current STPs for the selected holding profile and works out summary figures from a
 * list of them. getCurrentSTPTabData builds a request from the selected profile and calls the
 * repository in viewModelScope. It reports progress on stpLoader and puts the response on
 * currentSTP. getTotalSTPAmount and getFrequencyCount work on whatever list is passed in and read
 * no state.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.services.network.request.MFCurrentSTPRequest
import com.elsavo.mutualfund.services.network.response.MFCurrentSTPContentResponse
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class MFCurrentSTPViewModel : ViewModel() {
    private val repository = MFInjection.getMFRepository()
    private val _stpLoader = MutableLiveData<FINetworkLoadingStatus>()
    private val _currentSTP = MutableLiveData<MFCurrentSTPContentResponse>()

    private fun catchException(exception: Exception) {
        CrashlyticsUtils.logHandledException(exception)
    }

    private fun getCurrentStpRequest(
        page: Int,
        size: Int,
    ): MFCurrentSTPRequest {
        val selectedHoldingProfile = getSelectedHoldingProfile()?.holdingProfileId ?: ""
        return MFCurrentSTPRequest(
            holdingProfileId = selectedHoldingProfile,
            page = page,
            size = -1,
        )
    }

    fun clearSTPData() {
        repository.clearSystemTransferPlansCache()
    }

    fun getSelectedHoldingProfile(): MFHoldingProfile? {
        return repository.getSelectedHoldingProfile(true)
    }

    val currentSTP: LiveData<MFCurrentSTPContentResponse>
        get() = _currentSTP

    fun getCurrentSTPTabData(
        page: Int,
        size: Int,
    ) {
        try {
            viewModelScope.launch {
                // Loading is set inside the coroutine. On success Done is posted before the data,
                // so stpLoader shows Done before currentSTP changes.
                _stpLoader.value = FINetworkLoadingStatus.Loading
                val request = getCurrentStpRequest(page, size)
                // With no selected profile, the repository gets "0" here, while the request built
                // just above carries an empty id.
                val holdingProfileId = getSelectedHoldingProfile()?.holdingProfileId ?: "0"
                when (val response = repository.getCurrentSTPs(request, holdingProfileId)) {
                    is MFResult.Success -> {
                        _stpLoader.value = FINetworkLoadingStatus.Done
                        _currentSTP.value = response.data
                    }
                    is MFResult.Failure -> {
                        _stpLoader.value = FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions caught here are only logged through catchException, and stpLoader is not
            // updated.
            catchException(e)
        }
    }

    fun getTotalSTPAmount(stpList: List<MFCurrentSTPScheme>): Double {
        // Vtp entries count their minimumAmount, with null counting as 0.0, and all other entries
        // count their amount. For example, a Vtp with minimum 500 plus a plan of 1000 gives
        // 1500.0, and an empty list gives 0.0.
        return stpList.sumByDouble { if (it.stpType == MFSTPType.Vtp) it.minimumAmount?.toDouble() ?: 0.0 else it.amount }
    }

    fun getFrequencyCount(
        stpList: List<MFCurrentSTPScheme>,
        frequencyType: String,
    ): Int {
        // Counts entries whose frequency value equals frequencyType exactly, so three entries with
        // two matches give 2.
        return stpList.filter { it.frequency.value == frequencyType }.size
    }

    val stpLoader: LiveData<FINetworkLoadingStatus>
        get() = _stpLoader
}
