/*
 * Loads customer details for a chosen investor and publishes the outcome as events on a shared
 * flow. It also reads the holding profiles, the investor id and the profile name straight from the
 * same repository. Only the fetch runs in a coroutine and reports through the flow. The other
 * reads return their values directly.
 */
package com.elsavo.dashboard.compose.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFApiResultEvents
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import com.elsavo.mutualfund.services.repository.MFRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LAMFViewModel : ViewModel() {
    val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * A default MutableSharedFlow keeps no replay, so an event emitted while nothing is collecting
     * is lost. The UI must start collecting before it calls fetchMelriNexCustomerDetails.
     */
    private val _observeData = MutableSharedFlow<MFApiResultEvents>()
    val observeData: SharedFlow<MFApiResultEvents> = _observeData.asSharedFlow()

    fun fetchMelriNexCustomerDetails(selectedInvestorId: String) {
        viewModelScope.launch {
            repository.fetchMelriNexCustomerDetails(
                selectedInvestorId
            ).let {
                // Success becomes a customer-info event and Failure becomes an error event. Any
                // other MFResult case emits nothing.
                if (it is MFResult.Success<MelriNexCustomerData>) {
                    _observeData.emit(MFApiResultEvents.SuccessWithMelriNexCustomerInfo(it.data))
                } else if (it is MFResult.Failure) {
                    _observeData.emit(MFApiResultEvents.ShowErrorObject(it.error))
                }
            }
        }
    }

    fun clearMelriNexCustomerStatusCache() {
        repository.clearMelriNexCustomerStatusCache()
    }

    fun getHoldingProfileList(): List<MFHoldingProfile> {
        return repository.getHoldingProfileList()
    }

    fun getInvestorId(): String {
        // When there is no selected investor id, this returns an empty string rather than null.
        return repository.getSelectedInvestorId(false).orEmpty()
    }

    fun getSelectedHoldingProfileName(): String? {
        return repository.getSelectedHoldingProfile(false)?.holdingProfileName
    }
}
