/*
 * Loads the investor's invested schemes for the held profile and keeps only those that can serve
 * as an STP source. A source qualifies when its STP is enabled, its STP amounts pass the amount
 * checks, its AMC code matches selectedInvestedScheme, and its invested amount is positive. The
 * kept list has its selection flags reset and the row at lastPosition re-marked, then it is posted
 * as a one-shot event. isLoading reports Loading, then Done or Error. setSelectedHoldingProfile
 * should run before fetchInvestorSchemes, because the request uses the stored profile id.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

class CurrentSTPSourceSchemeSelectionViewModel : ViewModel() {

    var selectedInvestedScheme: MFInvestedScheme? = null
    var selectedTargetSchemeCode: String? = null
    val repo: MFRepository = MFInjection.getMFRepository()
    private val _investedSchemes = MutableLiveData<MFEvent<List<MFInvestedScheme>>>()
    val investedSchemes: LiveData<MFEvent<List<MFInvestedScheme>>> = _investedSchemes
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    var lastPosition = -1
    private var selectedHoldingProfileId = ""
    private val _selectedSourceScheme = MutableLiveData<MFEvent<MFInvestedScheme>>()
    val selectedSourceScheme: LiveData<MFEvent<MFInvestedScheme>> = _selectedSourceScheme

    /**
     * Two null AMC codes compare equal. So with no selectedInvestedScheme set, only schemes
     * without an AMC code pass.
     */
    private fun checkISSameAMC(scheme: MFInvestedScheme): Boolean =
        selectedInvestedScheme?.scheme?.amcCode == scheme.scheme?.amcCode

    /**
     * A null investedAmount counts as 0.0 and drops the scheme.
     */
    private fun checkIsNotZeroHolding(scheme: MFInvestedScheme): Boolean =
        (scheme.investedAmount ?: 0.0) > 0.0

    /**
     * A scheme with STP enabled, stp.amount 0.0 and currentAmount 500 is rejected by the second
     * check. The same scheme with stp.amount 2000 and minimumAmount 1000 passes all three checks.
     */
    private fun checkIsSchemeEligibleSTP(investedScheme: MFInvestedScheme): Boolean =
        isSTPEnabled(investedScheme) && !isEligibleStpAmount(investedScheme) && !isStpNotHavingSufficientUnit(investedScheme)

    /**
     * Returns false when currentAmount is null. Returns true only when stp.amount is exactly 0.0
     * and currentAmount is above zero.
     */
    private fun isEligibleStpAmount(investedScheme: MFInvestedScheme) =
        investedScheme.currentAmount?.toDouble()?.let { currentAmount ->
            investedScheme.stp.amount == 0.0 && currentAmount > 0
        } ?: false


    private fun isSTPEnabled(investedScheme: MFInvestedScheme): Boolean = investedScheme.stp.enabled

    /**
     * Example: minimumAmount 1000 with amount 500 gives true, so checkIsSchemeEligibleSTP rejects
     * the scheme.
     */
    private fun isStpNotHavingSufficientUnit(investedScheme: MFInvestedScheme): Boolean =
        investedScheme.stp.minimumAmount > investedScheme.stp.amount


    /**
     * lastPosition indexes the filtered list. An out-of-range index selects no row and the list
     * is still posted.
     */
    private fun updateScheme(position: Int, list: MutableList<MFInvestedScheme>) {
        // -1 is the initial value of lastPosition and means nothing is marked.
        if (position != -1) {
            list.getOrNull(lastPosition)?.schemeSelection = true
        }
    }

    fun fetchInvestorSchemes() {
        // Posted synchronously, before the coroutine starts the fetch.
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        viewModelScope.launch {
            try {
                when (val result = repo.fetchIndividualInvestedSchemesLocalOrRemote(
                    MFInvestedSchemeRequest(
                        selectedHoldingProfileId
                    ), selectedHoldingProfileId
                )) {
                    is MFResult.Success -> {
                        val filteredSchemes = mutableListOf<MFInvestedScheme>()
                        result.data.forEach {
                            // Each scheme must pass all three checks. Failing any one leaves it
                            // out of the posted list.
                            if (checkIsSchemeEligibleSTP(it) && checkISSameAMC(it) && checkIsNotZeroHolding(it)) {
                                filteredSchemes.add(it)
                            }
                        }
                        // Clearing every kept scheme first means at most the row at lastPosition
                        // is marked once updateScheme returns.
                        filteredSchemes.forEach {
                            it.schemeSelection = false
                        }
                        updateScheme(lastPosition, filteredSchemes)
                        // The list is posted before Done, so observers of isLoading see Done only
                        // after the list is available.
                        _investedSchemes.value = MFEvent(filteredSchemes)
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    }

                    is MFResult.Failure -> {
                        // On failure investedSchemes is not posted. Only the error message reaches
                        // isLoading.
                        val error = result.error.errorMessage()
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(error))
                    }
                }
            } catch (ex: Exception) {
                // Any exception from the fetch or the filtering is logged and reported as Error. A
                // null message becomes an empty string.
                CrashlyticsUtils.logHandledException(ex)
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(ex.message.orEmpty()))
            }
        }

    }

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    /**
     * A null id is ignored and the previously stored profile id is kept.
     */
    fun setSelectedHoldingProfile(holdingProfileId: String?) {
        holdingProfileId?.let {
            selectedHoldingProfileId = it
        }
    }

    /**
     * A null scheme is ignored and nothing is posted.
     */
    fun updateSelectedObjectedInRepo(investedScheme: MFInvestedScheme?) {
        investedScheme?.let {
            _selectedSourceScheme.value = MFEvent(it)
        }

    }


}
