/*
 * Loads a holding profile's pending payments, splits them into a SIP section and a one-time
 * section for display, cancels pending transactions and remembers which payment the user picked.
 * Fetch and cancel both run in viewModelScope and share one loading-status LiveData, so an
 * observer sees Loading and then Done or Error from whichever call ran last. The grouped list and
 * the cancel outcome are published through separate LiveData. The selected payment is plain state
 * that the screen sets, checks with isPaymentSelected and resets with clearPendingPayment.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.viewModel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter.PendingPaymentParentList
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.utils.MFUtils
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class MFPendingPaymentViewModel : ViewModel() {
    /**
     * Resolved once when the ViewModel is built; every data call below goes through this instance.
     */
    private val repository: MFRepository = MFInjection.getMFRepository()

    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()

    /**
     * Holds the outcome of the latest cancel, true on success and false on failure, wrapped in
     * MFEvent.
     */
    private val _deleting = MutableLiveData<MFEvent<Boolean>>()

    private val _pendingPaymentParentList = MutableLiveData<List<PendingPaymentParentList>>()

    private var _mfPendingAlertSipScheme = MutableLiveData<MutableList<MFPendingAlertSipScheme>>()

    var selectedPendingPayment: MFPendingPaymentScheme? = null

    fun isLoading(): LiveData<FINetworkLoadingStatus> = _isLoading

    private fun getMFAuthorizeRequest(): MFAuthorizationRequest {
        // Uses the repository's selected profile with isAllNeeded set to true, and falls back to
        // "0" when no profile is selected.
        return MFAuthorizationRequest(
            holdingProfileId = getSelectedHoldingProfileId(true) ?: "0"
        )
    }

    private fun getMFAuthorizeRequestWithHoldingProfileID(holdingProfileID : String): MFAuthorizationRequest {
        return MFAuthorizationRequest(
            holdingProfileId = holdingProfileID
        )
    }

    private fun groupBy(
        pendingPaymentList: List<MFPendingPaymentScheme>,
        alertSipList: List<MFPendingAlertSipScheme>
    ) {
        // Keys on the scheme type, so entries with a null schemeDetail or type land under the null
        // key and end up in the one-time group.
        val map =
            pendingPaymentList.groupBy { it.schemeDetail?.type }

        val alertSipPendingScheme = mutableListOf<MFPendingPaymentScheme>()
        val pendingOtisScheme = mutableListOf<MFPendingPaymentScheme>()
        val parentList = mutableListOf<PendingPaymentParentList>()

        // "sip" entries go to the front of the SIP group, "portfolioSip" after them; everything else is one-time
        map.keys.forEach {
            if (it == "sip" || it == "portfolioSip") {
                if (it == "sip") {
                    // Inserting at index 0 puts "sip" entries ahead of "portfolioSip" ones
                    // whatever order the map keys come in. For example, portfolioSip [A] followed
                    // by sip [B, C] gives [B, C, A].
                    alertSipPendingScheme.addAll(0, map[it].orEmpty())
                } else {
                    alertSipPendingScheme.addAll(map[it].orEmpty())
                }
            } else {
                pendingOtisScheme.addAll(map[it].orEmpty())
            }
        }

        // A section is added only when it has entries, and SIP always comes before one-time. With
        // no transactions an empty list is posted, so observers still get a value.
        if (alertSipPendingScheme.isNotEmpty()){
            parentList.add(PendingPaymentParentList("sip", ArrayList(alertSipPendingScheme)))
        }

        if (pendingOtisScheme.isNotEmpty()){
            parentList.add(PendingPaymentParentList("oti", ArrayList(pendingOtisScheme)))
        }
        // Setting .value requires the main thread. Callers run on viewModelScope, which uses the
        // main dispatcher.
        _pendingPaymentParentList.value = parentList
    }

    fun checkIsPendingRegistrationOrKycRejected(holdingProfileId: String) = repository.getPendingRegistrationOrKycRejectedStatus(holdingProfileId)

    fun clearPendingPayment(){
        selectedPendingPayment = null
    }

    fun clearPendingPaymentData(){
        repository.clearPendingPayment()
    }

    /**
     * isAllNeeded is passed straight to the repository, and the result is null when it returns no
     * profile.
     */
    fun getSelectedHoldingProfileId(isAllNeeded: Boolean) = repository.getSelectedHoldingProfile(isAllNeeded)?.holdingProfileId

    fun getCurrentHoldingProfile() = repository.getSelectedHoldingProfile(true)?.holdingProfileId
    /**
     * Builds the request from the given profile id, not the currently selected one, so a cancel
     * can target any profile.
     */
    fun deleteAuthItem(deleteId: String, holdingProfileId: String) {
        viewModelScope.launch {
            _isLoading.value = FINetworkLoadingStatus.Loading
            val request = getMFAuthorizeRequestWithHoldingProfileID(holdingProfileId)
            val response = repository.cancelPendingTransaction(request, deleteId)
            if (response is MFResult.Success) {
                _isLoading.value = FINetworkLoadingStatus.Done
                _deleting.value = MFEvent(true)
            } else if (response is MFResult.Failure) {
                _isLoading.value = FINetworkLoadingStatus.Done
                _deleting.value = MFEvent(false)
            }
        }
    }

    /**
     * selectedHPId goes to the repository separately, while the request's profile id comes from
     * the current selection.
     */
    fun fetchPendingPaymentSchemes(selectedHPId : String) {
        try {
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                val request = getMFAuthorizeRequest()
                when (val response = repository.getIndividualPendingPayments(request, selectedHPId)) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        // alertSips is stored as-is here and also passed into grouping, but only
                        // the transactions end up in the grouped sections.
                        _mfPendingAlertSipScheme.value = response.data.alertSips.toMutableList()
                        groupBy(
                            pendingPaymentList = response.data.transactions.toMutableList(),
                            response.data.alertSips.toMutableList()
                        )
                    }

                    is MFResult.Failure -> {
                        // On failure the grouped list keeps its previous value; only the loading
                        // status carries the error message.
                        _isLoading.value =
                            FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }
                }
            }
        } catch (e: Exception) {
            MFUtils.catchException(e)
        }
    }

    fun getDeleting(): LiveData<MFEvent<Boolean>> = _deleting

    fun getHoldingProfileList() : List<MFHoldingProfile>? = repository.getHoldingProfileList()

    fun getPendingPaymentParentList() : LiveData<List<PendingPaymentParentList>> = _pendingPaymentParentList

    /**
     * Returns false when nothing is selected, because a null id never equals the non-null
     * paymentId.
     */
    fun isPaymentSelected(paymentId: String) = selectedPendingPayment?.paymentId == paymentId

}
