/*
 * Loads the current systematic withdrawal plans for the holding profile selected in the
 * repository, cancels a plan, fetches scheme details, and finds one invested scheme by its code.
 * Each network call runs in viewModelScope and reports its progress through the shared swpLoader,
 * while its result goes to its own LiveData. The holding profile id is read from the repository on
 * every access, so fetches send nothing until a profile has been selected there. The public vars
 * hold edit state that callers set and read; no method here uses them.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFCurrentSWPContentResponse
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class MFCurrentSWPViewModel : ViewModel() {

    /**
     * All network calls and cache clearing in this class go through this single repository
     * instance.
     */
    private val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * Four methods write this one loader, so the most recent status from any call replaces the
     * others.
     */
    private val _swpLoader = MutableLiveData<FINetworkLoadingStatus>()

    private val _currentSWP = MutableLiveData<MFCurrentSWPContentResponse>()

    private val _cancelSWP = MutableLiveData<Boolean>()

    private val _mfInvestedScheme = MutableLiveData<MFInvestedScheme>()

    var scheme: MFScheme? = null

    var currentSwp: MFCurrentSWPScheme? = null

    val currentSWP: LiveData<MFCurrentSWPContentResponse> get() = _currentSWP

    val cancelSWP: LiveData<Boolean> get() = _cancelSWP

    var currentPage = 1
    var changeDay = ""
        private set
    var changeAmount: Int = 0
    var changeSWPDate: Int? = null
    var changeInstallment: Int = 0
    var frequency = ""
    var investedScheme: MFInvestedScheme? = null

    val mfInvestedScheme: LiveData<MFInvestedScheme> get() = _mfInvestedScheme


    private fun catchException(e: Exception) {
        CrashlyticsUtils.logHandledException(e)
    }

    /**
     * Stores the profile in the repository first, so the fetch that follows reads the new id, then
     * reloads page currentPage with a fixed page size of 20.
     */
    fun setSelectedHoldingProfile(mfHoldingProfile: MFHoldingProfile, currentPage: Int) {
        repository.setCurrentSipSelectedHoldingProfile(mfHoldingProfile)
        updateHoldingProfileText(currentPage)
    }

    private fun updateHoldingProfileText(currentPage: Int) {
        fetchSystematicWithdrawalPlanSchemes(currentPage, 20)
    }

    fun setSelectedEntryPoint(category: String, categoryValue: MFHomeEntry) {
        repository.setMFEntryPoint(MFHomeSelEntryModel(category, categoryValue))
    }

    fun fetchSystematicWithdrawalPlanSchemes(page: Int, size: Int) {
        try {
            viewModelScope.launch {
                _swpLoader.value = FINetworkLoadingStatus.Loading
                val swpRequest = MFCurrentSWPRequest(
                    holdingProfileId = selectedHoldingProfileId ?: "0",
                    page = page,
                    size = size
                )
                // With no selected holding profile, no request is sent and the loader is set to
                // Done.
                if (selectedHoldingProfileId == null) {
                    _swpLoader.value = FINetworkLoadingStatus.Done
                }
                selectedHoldingProfileId?.let {
                    // `it` is the id read just before this line, so the request and the path
                    // argument carry the same value.
                    when (val response = repository.getSystematicWithdrawalPlanSchemes(swpRequest, it)) {

                        is MFResult.Success -> {
                            _swpLoader.value = FINetworkLoadingStatus.Done
                            // Done is posted before the data, so a loader observer sees Done
                            // before currentSWP changes.
                            _currentSWP.value = response.data
                        }

                        is MFResult.Failure -> {
                            _swpLoader.value =
                                FINetworkLoadingStatus.Error(response.error.errorMessage())
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            catchException(exception)
        }
    }

    /**
     * On success the loader turns Done before cancelSWP becomes true; on failure cancelSWP becomes
     * false before the loader shows the Error.
     */
    fun cancelSWPPlan(mfCurrentSWPSchemeEditRequest: MFCurrentSWPSchemeEditRequest) {
        try {
            viewModelScope.launch {
                _swpLoader.value = FINetworkLoadingStatus.Loading
                when (val response =
                    repository.cancelSystematicWithdrawalPlanScheme(mfCurrentSWPSchemeEditRequest)) {
                    is MFResult.Success -> {
                        _swpLoader.value = FINetworkLoadingStatus.Done
                        _cancelSWP.value = true
                    }

                    is MFResult.Failure -> {
                        _cancelSWP.value = false
                        _swpLoader.value =
                            FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }
                }
            }
        } catch (exception: Exception) {
            catchException(exception)
        }
    }

    val swpLoader: LiveData<FINetworkLoadingStatus>
        get() = _swpLoader

    /**
     * A getter with no backing field, so every read asks the repository again and reflects the
     * latest selection.
     */
    val selectedHoldingProfileId: String? get() = repository.getSelectedHoldingProfile(true)?.holdingProfileId

    /**
     * Adds the amount of every plan and converts only the total, so amounts 500 and 1500 give
     * 2000.0; an empty list gives 0.0.
     */
    fun getTotalSWPAmount(swpList: List<MFCurrentSWPScheme>): Double {
        return swpList.sumOf { it.amount }.toDouble()
    }

    private val _schemeDetail = MutableLiveData<List<MFScheme>>()

    fun clearSystematicWithDrawablePlans() {
        repository.clearSystemWithDrawablePlansCache()
    }

    /**
     * Asks for page 1 with a size equal to the number of codes so every requested scheme can come
     * back in one page; three codes give page 1 and size 3.
     */
    private fun getSchemeDetailRequest(schemeCodes: List<String>): MFSchemeDetailRequest {
        return MFSchemeDetailRequest(
            schemeCodes = schemeCodes,
            page = 1,
            size = schemeCodes.size
        )
    }

    fun fetchSchemeDetailAPI(schemeCode: List<String>) {
        try {
            // Unlike the other fetches, Loading is set here before the coroutine starts, while the
            // caller is still running.
            _swpLoader.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                val schemeDetailRequest = getSchemeDetailRequest(schemeCode)
                when (val response = repository.fetchSchemeDetail(schemeDetailRequest)) {
                    is MFResult.Success -> {
                        _swpLoader.value = FINetworkLoadingStatus.Done
                        // Only the content list of the response is published; other response
                        // fields are dropped.
                        _schemeDetail.value = response.data.content
                    }

                    is MFResult.Failure -> {
                        _swpLoader.value =
                            FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }
                }
            }
        } catch (exception: Exception) {
            catchException(exception)
        }
    }

    /**
     * Does nothing when no profile is selected. This method never sets Loading or Done, so the
     * loader changes only on failure.
     */
    fun fetchInvestedSchemesFromRepo(schemeCode: String) {
        viewModelScope.launch {
            selectedHoldingProfileId?.let {
                when (val response =
                    repository.fetchInvestedSchemes(MFInvestedSchemeRequest(holdingProfileId = it))) {
                    is MFResult.Success -> {
                        // The scheme is looked up through repository.getInvestedSchemes, not taken
                        // from the response, so the fetch has to succeed before this read.
                        val investedSchemes = getInvestedSchemesByHoldingProfileID(
                            schemeCode,
                            it
                        )
                        // When no scheme matches, nothing is posted and mfInvestedScheme keeps its
                        // previous value.
                        investedSchemes?.let { x -> _mfInvestedScheme.value = x }
                    }

                    is MFResult.Failure -> {
                        _swpLoader.value =
                            FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }
                }
            }
        }
    }

    /**
     * Scans the repository's list for this profile and returns the first scheme whose schemeCode
     * equals schemeCode. Returns null when the id is null or when no scheme matches.
     */
    fun getInvestedSchemesByHoldingProfileID(
        schemeCode: String,
        holdingProfileID: String?
    ): MFInvestedScheme? {
        if (holdingProfileID != null) {
            val investedSchemes = repository.getInvestedSchemes(holdingProfileID)
            var scheme: MFInvestedScheme? = null
            for (item in investedSchemes) {
                if (item.schemeCode == schemeCode) {
                    scheme = item
                    break
                }
            }
            return scheme
        } else {
            return null
        }
    }

    val schemeDetail: LiveData<List<MFScheme>> get() = _schemeDetail

}
