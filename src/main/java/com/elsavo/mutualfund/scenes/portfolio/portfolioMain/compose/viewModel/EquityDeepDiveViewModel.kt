/*
 * Loads the equity allocation for the selected holding profile and reports it to the UI as events
 * on a shared flow. The fetch builds a request from the current profile id and the chosen
 * allocation style, then calls the repository. Each finished call emits a loader-off event first
 * and then either the data or the error. The style toggle starts from the stored datastore value,
 * and updateIsSEBIStyle writes the datastore before it changes the in-memory flag.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.network.request.EquityPortfolioAllocationRequest
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.PortfolioAssetAllocationStyle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EquityDeepDiveViewModel : ViewModel() {
    val repository = MFInjection.getMFRepository()
    //region Observable
    private val _observeData = MutableSharedFlow<ApiResultEvents>()
    /**
     * The flow has no replay, so events emitted while nothing is collecting are dropped, and a
     * late collector never sees an earlier result.
     */
    val observeData = _observeData.asSharedFlow()
    //endregion

    var isSEBIStyleToggleState = MFDatastore.isSebiStyleForEquityDeepDive

    //region Function
    private fun getEquityPortfolioAllocationRequest(isSEBIStyle: Boolean): EquityPortfolioAllocationRequest {
        // When no profile is selected, the request carries an empty id instead of stopping here.
        val holdingID = getSelectedHoldingProfile() ?: ""
        // The second argument is always false here; passing true selects the Sebi style and false
        // selects the ElsaVo style.
        return EquityPortfolioAllocationRequest(holdingID, false, if (isSEBIStyle) PortfolioAssetAllocationStyle.Sebi else PortfolioAssetAllocationStyle.ElsaVo)
    }

    fun fetchEquityAssetAllocation(isSEBIStyle: Boolean) {
        viewModelScope.launch {
            _observeData.emit(ApiResultEvents.ShowProgressLoader(true))

            val request = getEquityPortfolioAllocationRequest(isSEBIStyle)
            when (val result = repository.getOrUpdateEquityDeepDiveData(request)) {
                is MFResult.Success -> {
                    _observeData.emit(ApiResultEvents.ShowProgressLoader(false))
                    _observeData.emit(ApiResultEvents.SuccessWithPortfolioEquityAllocation(result.data))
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
        return repository.getSelectedHoldingProfile(true)?.holdingProfileId
    }

    fun updateIsSEBIStyle(value: Boolean) {
        viewModelScope.launch {
            MFDatastore.updateSebiStyle(value)
            // The flag changes only after the datastore write returns, so a read in between still
            // sees the old value.
            isSEBIStyleToggleState = value
        }
    }
    //endregion

}
