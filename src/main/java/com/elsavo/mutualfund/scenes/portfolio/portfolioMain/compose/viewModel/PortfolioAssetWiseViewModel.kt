/*
 * Fetches the asset allocation for the selected holding profile and reports it to the UI as events
 * on a shared flow. The fetch emits a loader-on event and then queries the repository by profile
 * id. It then emits loader-off, followed by either the allocation data or the error object.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PortfolioAssetWiseViewModel : ViewModel() {
    val repository = MFInjection.getMFRepository()
    //region Observable
    private val _observeData = MutableSharedFlow<ApiResultEvents>()
    val observeData = _observeData.asSharedFlow()
    //endregion

    //region Function
    fun fetchPortfolioAssetAllocation() {
        viewModelScope.launch {
            _observeData.emit(ApiResultEvents.ShowProgressLoader(true))

            // A missing selected profile is sent to the repository as an empty id.
            when (val result = repository.getOrFetchPortfolioAssetAllocation(getSelectedHoldingProfile() ?: "")) {
                is MFResult.Success -> {
                    _observeData.emit(ApiResultEvents.ShowProgressLoader(false))
                    _observeData.emit(ApiResultEvents.SuccessWithPortfolioAssetAllocation(result.data))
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
        // The result is null when the repository returns no profile for this lookup.
        return repository.getSelectedHoldingProfile(true)?.holdingProfileId
    }
    //endregion

}
