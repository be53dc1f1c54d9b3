/*
 * Loads a holding profile's invested schemes from MFRepository, keeps only those that can be
 * switched out, restores the selection at lastPosition and publishes the list through
 * investedSchemes. Progress for that load is reported separately through isLoading as Loading,
 * then Done or Error, each wrapped in MFEvent. Nominee checks and lookups read the selected
 * holding profile from the repository on every access, and getOrFetchExistingNominee reports its
 * progress through nomineeLoader paired with the scheme it concerns. lastPosition has to be set
 * before fetchInvestorSchemes runs for the selection to be restored.
 */
package com.elsavo.mutualfund.scenes.switch_create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class MFSwitchCreateViewModel : ViewModel() {
    val repo: MFRepository = MFInjection.getMFRepository()

    /**
     * Index into the filtered eligible list, not the full response; -1 means no scheme is
     * reselected after a load.
     */
    var lastPosition = -1
    private var selectedInvestedSchemeObj: MFInvestedScheme? = null
    private val _investedSchemes = MutableLiveData<MFEvent<List<MFInvestedScheme>>>()
    val investedSchemes: LiveData<MFEvent<List<MFInvestedScheme>>>
        get() = _investedSchemes

    /**
     * A scheme is kept only when switch-out is enabled, isEligibleSwitchAmount is false and its
     * amount reaches the minimum; e.g. enabled with amount 500 and minimumAmount 1000 is dropped.
     */
    private fun checkIsSchemeEligibleSwitch(investedScheme: MFInvestedScheme): Boolean =
        isSwitchEnabled(investedScheme) && !isEligibleSwitchAmount(investedScheme) && !isSwitchNotHavingSufficientUnit(
            investedScheme
        )

    /**
     * True when the scheme has a positive current value but a zero switch-out amount, e.g.
     * currentAmount 2500 with switchOut.amount 0.0, which makes checkIsSchemeEligibleSwitch drop
     * it; a null currentAmount gives false.
     */
    private fun isEligibleSwitchAmount(investedScheme: MFInvestedScheme) =
        investedScheme.currentAmount?.let {
            0.0 == investedScheme.switchOut.amount && it.toDouble() > 0.0
        } ?: false

    private fun isSwitchEnabled(investedScheme: MFInvestedScheme) = investedScheme.switchOut.enabled

    /**
     * Strict comparison, so an amount equal to the minimum still counts as sufficient.
     */
    private fun isSwitchNotHavingSufficientUnit(investedScheme: MFInvestedScheme): Boolean =
        investedScheme.switchOut.minimumAmount > investedScheme.switchOut.amount

    private fun updateScheme(lastPosition: Int, scheme: List<MFInvestedScheme>) {
        // An index beyond the filtered list leaves every scheme unselected.
        if (lastPosition != -1) {
            scheme.getOrNull(lastPosition)?.schemeSelection = true
        }
    }

    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>>
        get() = _isLoading

    /**
     * Loading is posted before the coroutine starts, so observers see it even if the repository
     * answers at once.
     */
    fun fetchInvestorSchemes(holdingProfileId: String) {
        _isLoading.value = MFEvent(
            FINetworkLoadingStatus.Loading
        )
        viewModelScope.launch {
            try {
                val response = repo.fetchIndividualInvestedSchemesLocalOrRemote(
                    MFInvestedSchemeRequest(holdingProfileId), holdingProfileId
                )
                if (response is MFResult.Success) {
                    // Selection and publication below work on this filtered list, so lastPosition
                    // refers to positions in it.
                    val allSchemes = response.data.filter { checkIsSchemeEligibleSwitch(it) }
                    // Clears the first scheme still flagged from an earlier selection before
                    // updateScheme flags the one at lastPosition.
                    allSchemes.find { it.schemeSelection == true }?.schemeSelection = false
                    updateScheme(lastPosition, allSchemes)
                    // The list is posted before Done, so an observer reacting to Done already has
                    // the schemes.
                    _investedSchemes.value = MFEvent(allSchemes)
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                } else if (response is MFResult.Failure) {
                    _isLoading.value = MFEvent(
                        FINetworkLoadingStatus.Error(
                            response.error.errorMessage()
                        )
                    )
                }
            } catch (ignored: Exception) {
                // Exceptions are logged and reported to observers as Error.
                CrashlyticsUtils.logHandledException(ignored)
                // An exception without a message is reported as an Error with an empty string.
                _isLoading.value = MFEvent(
                    FINetworkLoadingStatus.Error(ignored.message ?: "")
                )
            }
        }
    }

    private val _nomineeLoader =
        MutableLiveData<MFEvent<Pair<FINetworkLoadingStatus, MFInvestedScheme>>>()

    val nomineeLoader: LiveData<MFEvent<Pair<FINetworkLoadingStatus, MFInvestedScheme>>>
        get() = _nomineeLoader

    /**
     * Reads through the repository on each access, so the value can differ between calls if the
     * selected profile changes.
     */
    val holdingProfileId: String?
        get() = repo.getSelectedHoldingProfile(false)?.holdingProfileId

    val holdingProfile: MFHoldingProfile?
        get() = repo.getSelectedHoldingProfile(false)

    /**
     * Returns false when no holding profile is selected; a scheme without an amcCode is checked
     * with an empty code.
     */
    fun checkISFolioHavingExistingNominees(investedScheme: MFInvestedScheme): Boolean {

        return holdingProfileId?.let {
            repo.checkISFolioHavingExistingNominees(
                investedScheme.folio, investedScheme.scheme?.amcCode ?: "", it
            )
        } ?: false
    }

    /**
     * True only when the repository reports the workflow as restricted and a selected profile
     * exists that isNotMinorOrHUF accepts.
     */
    fun checkISNomineeRestrictionWorkFlowEnabled(workFlow: String): Boolean {
        if (repo.checkNomineeRestrictionWorkFlow(workFlow)) {
            holdingProfile?.let {
                return it.isNotMinorOrHUF()
            }
        }
        return false
    }

    /**
     * Every status posted here carries investedScheme, so the observer can tell which scheme the
     * Loading, Done or Error belongs to.
     */
    fun getOrFetchExistingNominee(
        investedScheme: MFInvestedScheme, refresh: Boolean
    ) {
        viewModelScope.launch {
            _nomineeLoader.value = MFEvent(
                Pair(
                    FINetworkLoadingStatus.Loading, investedScheme
                )
            )
            // With no holdingProfileId the response is null and Done is posted for this scheme.
            val response = holdingProfileId?.let {
                repo.getExistingNominee(it, refresh, "MF")
            }
            when (response) {
                is MFResult.Success -> {
                    _nomineeLoader.value = MFEvent(
                        Pair(
                            FINetworkLoadingStatus.Done, investedScheme
                        )
                    )
                }
                is MFResult.Failure -> {
                    _nomineeLoader.value = MFEvent(
                        Pair(
                            FINetworkLoadingStatus.Error(
                                response.error.errorMessage()
                            ), investedScheme
                        )
                    )
                }
                else -> {
                    _nomineeLoader.value = MFEvent(
                        Pair(
                            FINetworkLoadingStatus.Done, investedScheme
                        )
                    )
                }
            }
        }
    }

    /**
     * Holds the chosen scheme on the view model; passing null clears it.
     */
    fun setSelectedInvestedScheme(investedScheme: MFInvestedScheme?) {
        selectedInvestedSchemeObj = investedScheme
    }

    /**
     * Builds the object passed as mfFromSwitchSchemeObject in actionSwitchListingToSwitchSetup; a
     * missing amcCode becomes an empty string.
     */
    fun constructPortfolioTransaction(investedScheme: MFInvestedScheme) = MFFromSwitchScheme(
        investedScheme,
        investedScheme.goalId,
        investedScheme.goalName,
        investedScheme.scheme?.amcCode ?: "",
    )
}
