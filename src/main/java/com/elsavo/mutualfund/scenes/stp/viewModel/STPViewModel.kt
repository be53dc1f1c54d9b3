/*
 * Loads a holding profile's invested schemes, keeps those that pass the STP checks, and exposes
 * the result and its loading status as one-shot MFEvent LiveData. fetchInvestorSchemes posts
 * Loading, queries the repository in viewModelScope, and reapplies the selection from
 * lastPosition. It then posts the list followed by Done, or posts an Error instead. Nominee checks
 * use the holding profile currently selected in the repository, and nominee loading reports
 * through nomineeLoader paired with the scheme it was asked about.
 */
package com.elsavo.mutualfund.scenes.stp.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class STPViewModel : ViewModel() {
    val repo : MFRepository = MFInjection.getMFRepository()
    /**
     * Index into the filtered list to mark as selected after each fetch, where -1 means none;
     * because it is public and outlives each fetch, a reload marks the same index again.
     */
    var lastPosition = -1
    private val _investedSchemes: MutableLiveData<MFEvent<List<MFInvestedScheme>>> = MutableLiveData()
    private val _isLoading: MutableLiveData<MFEvent<FINetworkLoadingStatus>> = MutableLiveData()
    private val _nomineeLoader: MutableLiveData<MFEvent<Pair<FINetworkLoadingStatus, MFInvestedScheme?>>> =
        MutableLiveData()

    fun fetchInvestorSchemes(holdingProfileId: String) {
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        viewModelScope.launch {
            try {
                val response = repo.fetchIndividualInvestedSchemesLocalOrRemote(
                    MFInvestedSchemeRequest(
                        holdingProfileId
                    ), holdingProfileId
                )
                if (response is MFResult.Success) {
                    // Filtering runs before the selection step, so lastPosition counts eligible
                    // schemes only; only the first scheme already flagged as selected is cleared.
                    val schemes = response.data.filter { checkIsSchemeEligibleSTP(it) }
                    val selectedScheme = schemes.firstOrNull { it.schemeSelection == true }
                    selectedScheme?.schemeSelection = false
                    // A lastPosition outside the filtered list leaves every scheme unselected.
                    updateScheme(lastPosition, schemes)
                    // The list is posted before Done, so an observer reacting to Done already has
                    // the new schemes.
                    _investedSchemes.value = MFEvent(schemes)
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                } else if (response is MFResult.Failure<*>) {
                    // The failure's error is cast to MFNetworkError to get the message carried by
                    // the Error status.
                    _isLoading.value =
                        MFEvent(FINetworkLoadingStatus.Error((response.error as MFNetworkError).errorMessage()))
                }
            } catch (e: Exception) {
                // Exceptions are logged and reported to observers as an Error status.
                CrashlyticsUtils.logHandledException(e)
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(e.message ?: ""))
            }
        }
    }

    /**
     * The index parameter shadows the property, -1 skips marking, and the flag is set on the
     * scheme object itself.
     */
    private fun updateScheme(lastPosition: Int, list: List<MFInvestedScheme>) {
        if (lastPosition != -1) {
            list.getOrNull(lastPosition)?.schemeSelection = true
        }
    }

    /**
     * Example: with STP enabled, currentAmount 5000 and stp.amount 0.0, isEligibleStpAmount is
     * true and the scheme is dropped. With stp.amount 1000 and minimumAmount 500, both negated
     * checks are false and the scheme is kept. Raising minimumAmount to 1500 would drop it.
     */
    private fun checkIsSchemeEligibleSTP(scheme: MFInvestedScheme): Boolean {
        return isStpEnabled(scheme) && !isEligibleStpAmount(scheme) && !isStpNotHavingSufficientUnit(scheme)
    }

    private fun isStpEnabled(scheme: MFInvestedScheme) = scheme.stp.enabled

    /**
     * True only when the STP amount is exactly 0.0 and the current amount is positive; a null
     * current amount leaves it false.
     */
    private fun isEligibleStpAmount(scheme: MFInvestedScheme): Boolean {
        var isEligible = false
        scheme.currentAmount?.toDouble()?.let {
            isEligible = scheme.stp.amount == 0.0 && it > 0.0
        }
        return isEligible
    }

    private fun isStpNotHavingSufficientUnit(scheme: MFInvestedScheme) =
        scheme.stp.minimumAmount > scheme.stp.amount

    /**
     * Elvis binds tighter than &&, so with no selected holding profile the second operand becomes
     * false and so does the result.
     */
    fun checkISNomineeRestrictionWorkFlowEnabled(workFlow: String): Boolean {
        return repo.checkNomineeRestrictionWorkFlow(workFlow) && getHoldingProfile()?.isNotMinorOrHUF() ?: false
    }

    /**
     * Returns false without calling the repository when no holding profile is selected.
     */
    fun checkISFolioHavingExistingNominees(investedScheme: MFInvestedScheme): Boolean {
        return holdingProfileId?.let {
            repo.checkISFolioHavingExistingNominees(
                investedScheme.folio, investedScheme.scheme?.amcCode ?: "", it
            )
        } ?: false
    }

    /**
     * The nominee data is not stored; only the status is posted, paired with the same scheme so
     * the observer knows which scheme to continue with, and refresh is passed straight to the
     * repository.
     */
    fun getOrFetchExistingNominee(investedScheme: MFInvestedScheme, refresh: Boolean) {
        viewModelScope.launch {
            _nomineeLoader.value = MFEvent(Pair(FINetworkLoadingStatus.Loading, investedScheme))
            // With no selected holding profile, nominee is null and Done is posted.
            val nominee = holdingProfileId?.let { holdingProfileId ->
                repo.getExistingNominee(holdingProfileId, refresh, "MF")
            }
            if (nominee is MFResult.Success) {
                _nomineeLoader.value = MFEvent(Pair(FINetworkLoadingStatus.Done, investedScheme))
            } else if (nominee is MFResult.Failure<*>) {
                _nomineeLoader.value = MFEvent(
                    Pair(
                        FINetworkLoadingStatus.Error((nominee.error as MFNetworkError).errorMessage()),
                        investedScheme
                    )
                )
            } else {
                _nomineeLoader.value = MFEvent(Pair(FINetworkLoadingStatus.Done, investedScheme))
            }
        }
    }

    /**
     * Returns null when the scheme has no current amount. Otherwise that amount becomes this
     * inside run, and the remaining fields get fixed defaults such as monthly frequency and
     * regular STP type.
     */
    fun fromStpScheme(investedScheme: MFInvestedScheme, data: MFScheme): MFCurrentSTPScheme? {
        val fromSchemeSTP = investedScheme.currentAmount?.toDouble()?.run {
            MFCurrentSTPScheme(
                null,
                null,
                investedScheme.schemeCode,
                investedScheme.schemeName,
                investedScheme.folio,
                investedScheme.goalId,
                investedScheme.goalName,
                investedScheme.units,
                investedScheme.unitsFormatted,
                this, //Fetch current Amount from mutual funds
                investedScheme.currentAmountFormatted,
                MFSTPFrequency("monthly"),
                investedScheme.investedAmount,
                investedScheme.investedAmountFormatted,
                investedScheme.dividendOption,
                "1",
                0,
                1,
                "",
                "",
                "",
                "",
                data.category,
                data.subCategory,
                "",
                data.amcCode,
                0.0,
                "0",
                MFSTPType("regular"),
                "",
                emptyList(),
                null,
                null,
                null,
                null,
                null,
            )
            }
        return fromSchemeSTP
    }

    /**
     * Read from the repository on every access instead of being cached, so it follows changes to
     * the selected profile.
     */
    val holdingProfileId: String?
        get() = repo.getSelectedHoldingProfile(false)?.holdingProfileId

    val investedSchemes: LiveData<MFEvent<List<MFInvestedScheme>>>
        get() = _investedSchemes
    val nomineeLoader: LiveData<MFEvent<Pair<FINetworkLoadingStatus, MFInvestedScheme?>>>
        get() = _nomineeLoader

    fun isLoading(): LiveData<MFEvent<FINetworkLoadingStatus>> {
        return _isLoading
    }

    /**
     * Same repository call as holdingProfileId, but returns the whole profile.
     */
    fun getHoldingProfile(): MFHoldingProfile? {
       return repo.getSelectedHoldingProfile(false)
    }
}
