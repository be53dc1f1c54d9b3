/*
 * Counts recent transactions, pending authorisations, pending payments and alert SIPs for the
 * selected holding profile and publishes them as one-shot events. fetchTransactions starts three
 * repository calls at once and awaits them all. It then passes the results to createAuthData and
 * groupBy, which write into one shared Transactions counter; groupBy is the step that posts that
 * counter on uiView. isLoading carries Loading, Done or Error alongside. fetchLookup is separate:
 * it fills the repository's lookup store only when the step-up SIP defaults key is absent.
 */
package com.elsavo.mutualfund.scenes.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.AuthorizationParentList
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter.PendingPaymentParentList
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MFTransactionsViewModel: ViewModel() {

    internal val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * The same instance is mutated by every fetch and posted in each uiView event, so a field that
     * a later fetch does not assign keeps its earlier value.
     */
    private var transactionsCount: Transactions = Transactions(0, 0, 0, 0)

    private val _isLoading: MutableLiveData<MFEvent<FINetworkLoadingStatus>> = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>> get() = _isLoading

    private val _uiView: MutableLiveData<MFEvent<Transactions>> = MutableLiveData<MFEvent<Transactions>>()
    val uiView: LiveData<MFEvent<Transactions>> get() = _uiView

    /**
     * The flag true is passed through unchanged; every other method here reads the profile through
     * this call.
     */
    fun getSelectedHoldingProfile(): MFHoldingProfile? {
        return repository.getSelectedHoldingProfile(true)
    }

    fun getSelectedEntryPoint(): MFHomeEntry? {
        return repository.getMFEntryPoint()?.selEntryValue
    }

    /**
     * Stores the navigation arguments' category and categoryValue as the entry point, which
     * getSelectedEntryPoint later reads back as selEntryValue.
     */
    fun setSelectedEntryPoint(bundleArgs: MFTransactionsFragmentArgs) {
        repository.setMFEntryPoint(MFHomeSelEntryModel(bundleArgs.category, bundleArgs.categoryValue))
    }

    /**
     * Only the summed size is stored. sips and portfolioSips are merged under "SIP", and STP, SWP,
     * Redemption and Switch groups are added only when non-empty. For example, 2 sips, 1 portfolio
     * SIP and 3 switches give pendingAuthorisations = 6.
     */
    private fun createAuthData(mfSystematicConfirmationData: MFSystematicPlanConfirmation) {
        val authorizationList: MutableList<AuthorizationParentList> = mutableListOf()
        val sipList: MutableList<Any> = mutableListOf()
        if (mfSystematicConfirmationData.sips.isNotEmpty()) sipList.addAll(mfSystematicConfirmationData.sips)
        if (mfSystematicConfirmationData.portfolioSips.isNotEmpty()) sipList.addAll(mfSystematicConfirmationData.portfolioSips)
        if (sipList.isNotEmpty()) authorizationList.add(AuthorizationParentList("SIP", sipList))
        if (mfSystematicConfirmationData.stps.isNotEmpty()) authorizationList.add(AuthorizationParentList("STP",
            mfSystematicConfirmationData.stps.toMutableList()
        ))
        if (mfSystematicConfirmationData.swps.isNotEmpty()) authorizationList.add(AuthorizationParentList("SWP",
            mfSystematicConfirmationData.swps.toMutableList()
        ))
        if (mfSystematicConfirmationData.redemptions.isNotEmpty()) authorizationList.add(AuthorizationParentList("Redemption",
            mfSystematicConfirmationData.redemptions.toMutableList()
        ))
        if (mfSystematicConfirmationData.switches.isNotEmpty()) authorizationList.add(AuthorizationParentList("Switch",
            mfSystematicConfirmationData.switches.toMutableList()
        ))
        transactionsCount.pendingAuthorisations = authorizationList.map { it.authorizationList }.sumOf { it.size }
    }

    private fun groupBy(
        pendingPaymentList: MutableList<MFPendingPaymentScheme>,
        alertSipList: MutableList<MFPendingAlertSipScheme>
    ) {
        // A scheme with a null schemeDetail or type gets a null key, which the check below sends
        // to the oti group.
        val paymentResp = pendingPaymentList.groupBy { it.schemeDetail?.type }
        val sipList: MutableList<MFPendingPaymentScheme> = mutableListOf()
        val otiList: MutableList<MFPendingPaymentScheme> = mutableListOf()
        val paymentList: MutableList<PendingPaymentParentList> = mutableListOf()

        for (mfPendingPaymentType in paymentResp.keys) {
            val peeps = paymentResp[mfPendingPaymentType] ?: listOf()
            // Every type other than exactly "sip" or "portfolioSip", including null, is treated as
            // one-time.
            if (!(mfPendingPaymentType == "sip" || mfPendingPaymentType == "portfolioSip")) {
                otiList.addAll(peeps)
            } else {
                // "sip" items are inserted at index 0, so they come before portfolioSip items
                // whatever order the map keys arrive in.
                if (mfPendingPaymentType == "sip") sipList.addAll(0, peeps)
                else sipList.addAll(peeps)
            }
        }

        if (sipList.isNotEmpty()) {
            paymentList.add(PendingPaymentParentList("sip", ArrayList(sipList)))
        }
        if (otiList.isNotEmpty()) {
            paymentList.add(PendingPaymentParentList("oti", ArrayList(otiList)))
        }
        // Every input item lands in exactly one group, so this equals the input size. For example,
        // 3 sip, 2 portfolioSip and 1 lumpsum give 6.
        transactionsCount.pendingPayments = paymentList.map { it.paymentList }.sumOf { it.size }
        transactionsCount.alertSip = alertSipList.size
        // This is the only place a successful fetch emits counts, so createAuthData must already
        // have run for the authorisation count to be current.
        _uiView.value = MFEvent(transactionsCount)
    }

    fun fetchLookup(request: FILookUpRequest) {
        viewModelScope.launch {
            val lookupValues = repository.getNomineeLookupValuesByKey("STEPUP_SIP_DEFAULT_VALUES")

            // A non-empty cached value for this key skips the network call entirely.
            if(!lookupValues.isNullOrEmpty()) return@launch

            // Only the first requested type is fetched, and first() throws on an empty types list.
            // A Failure result is ignored.
            when (val result = repository.fetchLookups(request.types.first())) {
                is MFResult.Success -> {
                    if (result.data.isNotEmpty()) {
                        result.data.forEach { lookups ->
                            repository.addNomineeLookupValuesByKey(lookups.key, lookups.values.toMutableList())
                        }
                    }
                }
                is MFResult.Failure -> {
                }
            }
        }
    }

    // Fetch recent transactions, pending authorisations and pending payments for the selected holding profile
    fun fetchTransactions(selectedHoldingProfile: String) {
        // The coroutine is tied to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            try {
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
                // The three deferred calls run concurrently. This one uses the repository's
                // profile id, or an empty string, while the other two use the
                // selectedHoldingProfile argument.
                val transactionResp = async {
                    repository.getRecentTransactions(getSelectedHoldingProfile()?.holdingProfileId ?: "")
                }
                val needsAuthorizationResp = async {
                    var request: MFAuthorizationRequest? = null
                    // When the selected profile has no id, the deferred result is null and no
                    // request is made.
                    if (mFAuthorizeRequest != null) {
                        request = MFAuthorizationRequest(selectedHoldingProfile)
                        repository.getAuthorizations(
                            request,
                            selectedHoldingProfile
                        )
                    } else null
                }
                val needsPaymentResp = async {
                    var request: MFAuthorizationRequest? = null
                    if (mFAuthorizeRequest != null) {
                        request = MFAuthorizationRequest(selectedHoldingProfile)
                        repository.getIndividualPendingPayments(
                            request,
                            selectedHoldingProfile
                        )
                    } else null
                }

                // All three results are awaited before any is handled, so a slow call delays every
                // count.
                val transactionList = transactionResp.await()
                val authorizationList = needsAuthorizationResp.await()
                val pendingPaymentList = needsPaymentResp.await()

                if (transactionList is MFResult.Success) {
                    val recentTransactionList = transactionList.data
                    if (!recentTransactionList.isNullOrEmpty()) {
                        transactionsCount.recentTransactions =
                            if (getSelectedHoldingProfile()?.holdingProfileId == "0") {
                                recentTransactionList.sumOf { it.transactionList.size }
                            } else {
                                recentTransactionList.filter {
                                    it.holdingProfileId == getSelectedHoldingProfile()?.holdingProfileId
                                }.sumOf { it.transactionList.size }
                            }
                    } else {
                        transactionsCount.recentTransactions = 0
                    }
                } else if (transactionList is MFResult.Failure) {
                    // An error status is emitted, but processing continues with the other results.
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(transactionList.error.errorMessage()))
                }

                if (authorizationList is MFResult.Success) {
                    createAuthData(authorizationList.data)
                } else if (authorizationList is MFResult.Failure) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(authorizationList.error.errorMessage()))
                } else {
                    // A null authorisation result ends the coroutine with no Done status and no
                    // uiView event.
                    return@launch
                }

                if (pendingPaymentList is MFResult.Success) {
                    // Done is emitted before groupBy posts the counts.
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    groupBy(pendingPaymentList.data.transactions.toMutableList(), pendingPaymentList.data.alertSips.toMutableList())
                } else if (pendingPaymentList is MFResult.Failure) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(pendingPaymentList.error.errorMessage()))
                    // The counts gathered so far are still posted, so the screen can update
                    // despite the payment error.
                    _uiView.value = MFEvent(transactionsCount)
                }
            } catch (exception: Exception) {
                // Exceptions thrown in the block are logged, and their message, or "Exception"
                // when it is null, is reported as an error status.
                CrashlyticsUtils.logHandledException(exception)
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(exception.message ?: "Exception"))
            }
        }
    }


    // Create MFAuthorizationRequest if the selected holding profile has an id
    internal val mFAuthorizeRequest: MFAuthorizationRequest?
        get() {
            // Recomputed on every access, and null when there is no selected profile or it has no
            // id.
            return getSelectedHoldingProfile()?.holdingProfileId?.let { MFAuthorizationRequest(it) }
        }

    /**
     * Delegates to the repository, which holds the recent-transaction cache.
     */
    fun clearRecentTransactionCache() {
        repository.clearRecentTransactionCache()
    }
}
