/*
 * Loads blog posts for the selected insight category and publishes them, with a loading status, as
 * LiveData. setTabBarName records the category and calls fetchData. fetchData starts a coroutine
 * that sets Loading, waits for the repository and then sets either the post list with Done or an
 * Error carrying the failure message. The category starts as All, so calling fetchData before any
 * tab is chosen loads every category.
 */
package com.elsavo.mutualfund.scenes.insights.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

class FIInSightsListViewModel : ViewModel() {
    private val repository: MFRepository = MFInjection.getMFRepository()
    //Loading
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()

    private val _insightTab = MutableLiveData<List<FIBlogPost>>()
    private val _feature = MutableLiveData<MFEvent<Int>>()

    private var blogPostCategory: FIBlogPostCategory = FIBlogPostCategory.All

    fun fetchData() {
        try {
            viewModelScope.launch {
                // viewModelScope runs on the main dispatcher, which is why plain value assignment
                // on the LiveData is allowed here.
                _isLoading.value = FINetworkLoadingStatus.Loading
                val tabResult = repository.getBlogPosts(blogPostCategory)
                when (tabResult) {
                    is MFResult.Success -> {
                        // The list is set before the status becomes Done, so an observer reacting
                        // to Done can already read the new posts.
                        _insightTab.value = tabResult.data
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }
                    is MFResult.Failure -> {
                        // On failure only the status changes, and insightTab keeps whatever list
                        // it held before.
                        _isLoading.value =
                            FINetworkLoadingStatus.Error(tabResult.error.errorMessage())
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            _isLoading.value = FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception")
        }

    }

    val insightTab: LiveData<List<FIBlogPost>>
        get() = _insightTab

    /**
     * Returns the current loading state of the insights list.
     */
    val isLoading: LiveData<FINetworkLoadingStatus>
        get() = _isLoading

     /**
      * A null tab keeps the previous category but still refetches; for example, after selecting
      * Market, a null call reloads the Market posts.
      */
     fun setTabBarName(tab: FIBlogPostCategory?) {
        tab?.let {
            blogPostCategory = tab
        }

        fetchData()

    }

}
