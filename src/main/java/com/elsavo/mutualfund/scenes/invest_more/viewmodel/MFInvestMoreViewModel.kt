/*
 * Holds the invested schemes of the selected holding profile and publishes them to the UI as
 * one-shot events, with an optional name filter and a loading status. searchByQuery reads schemes
 * from the repository synchronously on the calling thread. getInvestedSchemes(String?) fetches
 * them inside viewModelScope. Both paths pass the list through processSearch before marking
 * loading Done. Both paths set loading to Loading before any work.
 */
package com.elsavo.mutualfund.scenes.invest_more.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.scenes.invest_more.view.MFInvestMoreFragmentArgs
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class MFInvestMoreViewModel: ViewModel() {

    private val repository: MFRepository = MFInjection.getMFRepository()

    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    /**
     * Observers get a read-only view; only this class writes the status.
     */
    fun isLoading() : LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    private val _investedSchemes = MutableLiveData<MFEvent<List<MFInvestedScheme>>>()
    fun getInvestedSchemes() : LiveData<MFEvent<List<MFInvestedScheme>>> = _investedSchemes

    /**
     * Resolves the profile on each call instead of caching it, so a later profile change is picked
     * up by the next search or fetch.
     */
    private fun getSelectedHoldingProfile(): MFHoldingProfile? = repository.getSelectedHoldingProfile(false)

    fun searchByQuery(searchText: String?){
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            // Without a profile or profile id, the block is skipped and no list is published.
            getSelectedHoldingProfile()?.holdingProfileId?.let {
                processSearch(searchText, repository.getInvestedSchemes(it))
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
            }
        }catch (e: Exception){
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(e.message ?: "Exception"))
            e.printStackTrace()
        }
    }

    fun setSelectedEntryPoint(bundleArgs: MFInvestMoreFragmentArgs){
        // Records the category and category value from the navigation arguments as the
        // repository's entry point.
        repository.setMFEntryPoint(MFHomeSelEntryModel(bundleArgs.category, bundleArgs.categoryValue))
    }

    private fun processSearch(searchText: String?, data: List<MFInvestedScheme>) {
        // A null or empty query publishes the full list unchanged.
        if(!searchText.isNullOrEmpty()){
            // The match is case-sensitive: "Equity" matches "Growth Equity Fund", but "equity"
            // does not.
            _investedSchemes.value = MFEvent(data.filter { it.schemeName.contains(searchText) })
        }else{
            _investedSchemes.value = MFEvent(data)
        }
    }

    /**
     * This overload triggers a fetch, while the no-argument getInvestedSchemes returns the
     * LiveData to observe.
     */
    fun getInvestedSchemes(searchQuery: String?){
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                getSelectedHoldingProfile()?.holdingProfileId?.let {
                    when(val result = repository.fetchInvestedSchemes(MFInvestedSchemeRequest(it))){
                        is MFResult.Failure -> {
                            // A failure result is reported through the loading status and leaves
                            // the published list untouched.
                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(result.error.errorMessage()))
                        }
                        is MFResult.Success -> {
                            processSearch(searchQuery, result.data as List<MFInvestedScheme>)
                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                        }
                    }
                }
            }
        }catch (e: Exception){
            CrashlyticsUtils.logHandledException(e)
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(e.message ?: "Exception"))

        }

    }
}
