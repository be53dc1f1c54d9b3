/*
 * Turns one current STP record into the detail model a screen shows, and runs the cancel request
 * for it. getPowerSTPDataModel looks up the record's holding profile in the repository, then
 * copies the scheme fields and adds the parsed STP date and the allowed actions from the private
 * helpers. cancelSTP posts Loading, calls the repository in viewModelScope, then posts the result
 * on cancelSTP and the final status on isLoading, each wrapped in MFEvent. The other public
 * methods pass profile lookups, status checks and the cache clear straight to the repository.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionType
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequency
import kotlinx.coroutines.launch

class MFCurrentSTPDetailViewModel : ViewModel() {

    var stpScheme: MFCurrentSTPScheme? = null
    private val repository = MFInjection.getMFRepository()
    private val _cancelSTP = MutableLiveData<MFEvent<Boolean>>()
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()

    /**
     * Builds actions in the order of the record's action entries. "cancel" adds Cancel, "edit"
     * adds both amount-change actions, and null or any other value adds nothing. A repeated value
     * adds its actions again.
     */
    private fun getActions(currentSTPData: MFCurrentSTPScheme): List<MFPowerSTPActionType> {
        return buildList {
            currentSTPData.action.map {
                when (it?.value) {
                    "cancel" -> add(MFPowerSTPActionType.Cancel)
                    "edit" -> {
                        add(MFPowerSTPActionType.ChangeMonthlyAmount)
                        add(MFPowerSTPActionType.ChangeTotalAmount)
                    }
                }
            }
        }
    }

    /**
     * Parses dayOrDate as the STP day, so "15" gives 15; when the conversion throws, day 1 is used
     * instead.
     */
    private fun getDate(currentSTPData: MFCurrentSTPScheme): Int {
        return try {
            currentSTPData.dayOrDate.toInt()
        } catch (e: Exception) {
            1
        }
    }

    fun getSelectedSTPHoldingProfile(holdingProfileId: String): MFHoldingProfile? {
        return repository.getHoldingProfileById(holdingProfileId)
    }

    fun getSelectedSTPHoldingProfileName(holdingProfileId: String): String? {
        return repository.getProfileNameById(holdingProfileId)
    }

    /**
     * Returns null when the record has no holdingProfileId or the repository finds no profile for
     * it. Profile id and name are taken from the repository profile, not from the record.
     */
    fun getPowerSTPDataModel(currentSTPData__: MFCurrentSTPScheme): MFPowerSTPSchemeDetail? {
        var result: MFPowerSTPSchemeDetail? = null
        currentSTPData__.holdingProfileId?.let {
            val holdingProfile = getSelectedSTPHoldingProfile(it)
            if (holdingProfile != null) {
                // history starts empty and stopped starts false, because neither is read from the
                // record.
                result = MFPowerSTPSchemeDetail(
                    holdingProfileId = holdingProfile.holdingProfileId,
                    holdingProfileName = holdingProfile.holdingProfileName,
                    goalId = currentSTPData__.goalId,
                    goalName = currentSTPData__.goalName,
                    folio = currentSTPData__.folio,
                    fromSchemeCode = currentSTPData__.schemeCode,
                    fromSchemeName = currentSTPData__.schemeName,
                    toSchemeCode = currentSTPData__.toSchemeCode,
                    toSchemeName = currentSTPData__.toSchemeName,
                    totalAmount = currentSTPData__.totalStpAmount,
                    monthlyAmount = currentSTPData__.amount,
                    frequency = MFPowerSTPFrequency.invoke(currentSTPData__.frequency.value),
                    dividendOption = currentSTPData__.dividendOption,
                    stpDate = getDate(currentSTPData__),
                    stpId = currentSTPData__.stpId,
                    history = listOf(),
                    actions = getActions(currentSTPData__),
                    amcCode = currentSTPData__.amcCode,
                    stopped = false,
                )
            }
        }
        return result
    }

    fun cancelSTP(
        stpId: String,
        type: String,
    ) {
        try {
            // Loading is posted on the calling thread before the coroutine starts, so observers
            // see it before any outcome.
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                when (val response = repository.cancelCurrentSTP(stpId, type)) {
                    is MFResult.Success -> {
                        // The result is posted before Done, so an observer of both sees the cancel
                        // outcome first.
                        _cancelSTP.value = MFEvent(response.data.result)
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    }
                    is MFResult.Failure -> {
                        // On failure only isLoading changes, and cancelSTP gets no value.
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                    }
                }
            }
        } catch (e: Exception) {
            // Falls back to the text "Exception" when the exception has no localized message.
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(e.localizedMessage ?: "Exception"))
        }
    }

    val cancelSTP: LiveData<MFEvent<Boolean>>
        get() = _cancelSTP

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>>
        get() = _isLoading

    fun clearSystematicTransferPlans() {
        repository.clearSystemTransferPlansCache()
    }

    fun checkIsPendingRegistrationOrKycRejected(holdingProfileId: String?): Pair<Boolean, String> {
        // A null id is passed to the repository as an empty string.
        return repository.getPendingRegistrationOrKycRejectedStatus(holdingProfileId.orEmpty())
    }
}
