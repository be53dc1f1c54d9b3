/*
 * Dashboard view model that gets one repository instance when it is built and forwards two calls
 * to it: clearing the repository's state on logout and reading the current user id.
 */
package com.elsavo.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.repository.MFRepository

class NewDashboardViewModel : ViewModel() {
    private var _investorContact = MutableLiveData<List<MFInvestorContact>>()
    private var _snackBarError = MutableLiveData<String>()
    private val _feature = MutableLiveData<MFEvent<Int>>()
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    private val _hpIsLoading = MutableLiveData<FINetworkLoadingStatus>()
    private val repository: MFRepository = MFInjection.getMFRepository()

    fun clearRepository() {
        repository.clearOnLogout()
    }

    /**
     * The value comes straight from the repository, so a null user id reaches the caller
     * unchanged.
     */
    fun getUserId(): Int? {
        return repository.getUserId()
    }

}
