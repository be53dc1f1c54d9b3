/*
 * Loads the current asset allocation for the selected holding profile through the repository and
 * reports progress, data or error on one replaying event stream. getOrFetchCurrentAssetAllocation
 * runs in viewModelScope, so the work is cancelled when the view model is cleared. Collectors of
 * observeData see the loader turned on, then turned off, followed by either the allocation data or
 * the error.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AssetAllocationViewModel : ViewModel() {
    val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * With replay = 1 only the latest event is kept, so a collector that subscribes late gets just
     * the final data or error event and not the loader events before it.
     */
    private val _observeData = MutableSharedFlow<ApiResultEvents>(replay = 1)
    val observeData: SharedFlow<ApiResultEvents> = _observeData.asSharedFlow()

    fun getOrFetchCurrentAssetAllocation() {
        viewModelScope.launch {
            _observeData.emit(ApiResultEvents.ShowProgressLoader(true))
            // When no profile is selected, the repository is still called, with an empty
            // identifier.
            val holdingProfileId = getSelectedHoldingProfile() ?: ""
            // Results other than Success or Failure emit nothing more, so the loader stays shown.
            when (val result = repository.getOrFetchCurrentAssetAllocation(holdingProfileId)) {
                is MFResult.Success -> {
                    _observeData.emit(ApiResultEvents.ShowProgressLoader(false))
                    _observeData.emit(ApiResultEvents.SuccessWithCurrentAssetData(result.data))
                }
                is MFResult.Failure -> {
                    _observeData.emit(ApiResultEvents.ShowProgressLoader(false))
                    _observeData.emit(ApiResultEvents.ShowErrorObject(result.error))
                }
                else -> {}
            }
        }
    }

    fun getSelectedHoldingProfile(): String? {
        // Passes true to the repository lookup and returns null when it finds no profile.
        return repository.getSelectedHoldingProfile(true)?.holdingProfileId
    }
}
