/*
 * Keeps the state for a pending-payment authorization screen, backed by a repository taken from
 * MFInjection. fetchAuthorization builds a request from the selected holding profile, calls the
 * repository in viewModelScope and groups a successful result into titled sections published
 * through authorizations. A single picked item is kept in _confirmItems until it is pushed to the
 * repository by updateAuthConfirmList or dropped by clearConfirmList. confirmAuthItems sends
 * chosen items with a "reject" action and reports the outcome through the deleting event, while
 * isLoading tracks both network calls.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.AuthorizationParentList
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.HeaderRequest
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.utils.MFUtils

import kotlinx.coroutines.launch

class MFPendingPaymentAuthViewModel : ViewModel() {
    private val repository: MFRepository = MFInjection.getMFRepository()

    private val _authorizations = MutableLiveData<List<AuthorizationParentList>>()
    val authorizations: LiveData<List<AuthorizationParentList>> get() = _authorizations

    /**
     * Holds at most one picked item; addConfirmItem replaces it rather than appending.
     */
    private var _confirmItems: Any? = null
    val confirmItems: Any? get() = _confirmItems
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    val isLoading: LiveData<FINetworkLoadingStatus> get() = _isLoading
    var selectedPayment = false
    /**
     * Builds sections in the fixed order SIP, STP, SWP, Redemption, Switch, leaving out empty
     * categories. SIP merges sips and portfolioSips, so 2 sips, 1 portfolio SIP and 3 swps give
     * [SIP(3), SWP(3)]. All-empty input posts an empty list.
     */
    private fun createAuthData(mfSystematicPlanConfirmationData: MFSystematicPlanConfirmation) {
        val authList = mutableListOf<AuthorizationParentList>()
        val sipList = mutableListOf<Any>()
        with(mfSystematicPlanConfirmationData) {
            if (sips.isNotEmpty()) sipList.addAll(sips)
            if (portfolioSips.isNotEmpty()) sipList.addAll(portfolioSips)

            if (sipList.isNotEmpty())
                authList.add(AuthorizationParentList("SIP", sipList))
            if (stps.isNotEmpty())
                authList.add(AuthorizationParentList("STP", mutableListOf<Any>().apply {
                    this.addAll(stps)
                }))
            if (swps.isNotEmpty())
                authList.add(AuthorizationParentList("SWP", mutableListOf<Any>().apply {
                    this.addAll(swps)
                }))
            if (redemptions.isNotEmpty())
                authList.add(AuthorizationParentList("Redemption", mutableListOf<Any>().apply {
                    this.addAll(redemptions)
                }))
            if (switches.isNotEmpty())
                authList.add(AuthorizationParentList("Switch", mutableListOf<Any>().apply {
                    this.addAll(switches)
                }))
            _authorizations.value = authList
        }
    }

    /**
     * The request carries the selected profile's id, while holdingProfileId is passed to the
     * repository separately.
     */
    fun fetchAuthorization(holdingProfileId: String) {
        try {
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                // With no selected profile the request is null, so response is null and the when
                // below posts nothing after Loading.
                val response = getMFAuthorizeRequest()?.let {
                    (repository.getAuthorizations(it, holdingProfileId))
                }
                when (response) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        createAuthData(response.data)
                    }
                    is MFResult.Failure -> {
                        // On failure authorizations keeps its previous value; only the status
                        // changes.
                        _isLoading.value = FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }
                    else -> {}
                }
            }
        } catch (exception: Exception) {
            MFUtils.catchException(exception)
        }
    }

    private val _deleting = MutableLiveData<MFEvent<Boolean>>()
    val deleting: LiveData<MFEvent<Boolean>> get() = _deleting

    val allHoldingProfiles get() = repository.getAllHoldingProfiles()
    /**
     * Reads the repository on each call, like selectedHoldingProfileId.
     */
    fun getCurrentHoldingProfile() = repository.getSelectedHoldingProfile(true)?.holdingProfileId
    fun getConfirmAuthList() = repository.getConfirmAuthItem()
    fun updateAuthConfirmList() {
        // Does nothing when no item has been picked.
        confirmItems?.let {
            repository.updateConfirmAuthList(it)
        }
    }

    fun clearAuthData() {
        repository.clearAuth()
    }

    fun clearConfirmList() {
        // Clears both the repository's list and the local pick so the two stay in step.
        repository.clearConfirmListAuthList()
        _confirmItems = null
    }

    fun addConfirmItem(confirmItem: Any) {
        _confirmItems = confirmItem
    }

    fun isAuthItemAdded(itemId: String): Boolean {
        // With no picked item the right side is null, so a non-null itemId always gives false.
        return itemId == confirmItems?.let { MFUtils.getAuthItemId(it) }
    }

    private fun getMFAuthorizeRequest() = selectedHoldingProfileId?.let {
        (MFAuthorizationRequest(it))
    }

    /**
     * Looks up by the given id first, then by the selected profile's id if that lookup returns
     * null. A null argument goes straight to the selected id, and orEmpty turns a missing
     * selection into an empty id.
     */
    fun checkAccountActivationStatus(holdingProfileId: String?) =
        holdingProfileId?.let { profileId ->
            repository.getPendingRegistrationOrKycRejectedStatus(profileId)
                ?: repository.getPendingRegistrationOrKycRejectedStatus(selectedHoldingProfileId.orEmpty())
        } ?: repository.getPendingRegistrationOrKycRejectedStatus(selectedHoldingProfileId.orEmpty())

    /**
     * Every item is sent with the "reject" action.
     */
    fun confirmAuthItems(deleteList: List<Any>) {
        viewModelScope.launch {
            _isLoading.value = FINetworkLoadingStatus.Loading
            val response = repository.confirmAuthorizations(
                HeaderRequest(),
                MFUtils.createConfirmAuthListRequest(deleteList, "reject", null)
            )
            when (response) {
                is MFResult.Success -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    _deleting.value = MFEvent(true)
                }
                is MFResult.Failure -> {
                    // Failure also ends with Done rather than Error, so callers learn the outcome
                    // only from the deleting event's false value.
                    _isLoading.value = FINetworkLoadingStatus.Done
                    _deleting.value = MFEvent(false)
                }
                else -> {}
            }
        }
    }

    /**
     * A getter, so each access re-reads the repository and reflects a profile change made
     * elsewhere.
     */
    val selectedHoldingProfileId get() = repository.getSelectedHoldingProfile(true)?.holdingProfileId
}
