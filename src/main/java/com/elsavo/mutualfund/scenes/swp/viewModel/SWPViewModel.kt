/*
 * Backs the SWP screen. It fetches the selected holding profile's invested schemes, keeps only
 * those that pass three SWP eligibility checks, and publishes them with a loading status through
 * one-shot MFEvent LiveData. A separate loader reports nominee-fetch progress paired with the
 * scheme that started it. The holding profile is read from the repository on each call rather than
 * cached. The caller sets lastPosition, and it is re-applied as the selected row after every
 * fetch.
 */
package com.elsavo.mutualfund.scenes.swp.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFSWPSIPFrequency
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.SWPFrequencies
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class SWPViewModel: ViewModel() {
    val repo = MFInjection.getMFRepository()
    private val _investedSchemes: MutableLiveData<MFEvent<List<MFInvestedScheme>>> = MutableLiveData()
    private val _isLoading: MutableLiveData<MFEvent<FINetworkLoadingStatus>> = MutableLiveData()
    private val _nomineeLoader = MutableLiveData<MFEvent<Pair<FINetworkLoadingStatus, MFInvestedScheme>>>()
    val nomineeLoader: LiveData<MFEvent<Pair<FINetworkLoadingStatus, MFInvestedScheme>>> = _nomineeLoader

    /**
     * This is an index into the filtered list, not the repository list. The value -1 means no row
     * is restored as selected.
     */
    var lastPosition = -1


    val investedSchemes: LiveData<MFEvent<List<MFInvestedScheme>>> = _investedSchemes

    fun isLoading(): LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    fun getHoldingProfileId(): String? {
        return repo.getSelectedHoldingProfile(false)?.holdingProfileId
    }

    fun getHoldingProfileName(): String? {
        return repo.getSelectedHoldingProfile(false)?.holdingProfileName
    }

    /**
     * With no selected holding profile it returns false without asking the repository. A scheme
     * with no amcCode is checked with an empty string.
     */
    fun checkISFolioHavingExistingNominees(investedScheme: MFInvestedScheme): Boolean {
        val holdingProfileId = getHoldingProfileId()
        return if (holdingProfileId != null) {
            repo.checkISFolioHavingExistingNominees(
                investedScheme.folio,
                investedScheme.scheme?.amcCode.orEmpty(),
                holdingProfileId
            )
        } else {
            false
        }
    }

    /**
     * A scheme qualifies only if SWP is enabled, it is not the zero-amount case, and its minimum
     * does not exceed its amount. For example, with minimumAmount 1000 and amount 500, the scheme
     * is dropped.
     */
    private fun checkIsSchemeEligibleSWP(investedScheme: MFInvestedScheme): Boolean {
        return isSwpEnabled(investedScheme) && !isEligibleStpAmount(investedScheme) && !isStpNotHavingSufficientUnit(investedScheme)
    }

    /**
     * This is true when swp.amount is exactly 0.0 while the current value is positive, for example
     * currentAmount 500 with amount 0.0. Such a scheme is then excluded. A null currentAmount
     * gives false.
     */
    private fun isEligibleStpAmount(investedScheme: MFInvestedScheme): Boolean {
        return (investedScheme.currentAmount?.toDouble()?.let {
            investedScheme.swp.amount == 0.0 && it > 0.0
        } ?: false)
    }

    private fun isStpNotHavingSufficientUnit(investedScheme: MFInvestedScheme): Boolean {
        return investedScheme.swp.minimumAmount > investedScheme.swp.amount
    }


    /**
     * The workflow must be restricted in the repository, and a selected profile must exist that is
     * neither minor nor HUF. A missing profile yields false.
     */
    fun checkISNomineeRestrictionWorkFlowEnabled(workFlow: String): Boolean {
        return if (repo.checkNomineeRestrictionWorkFlow(workFlow)) {
            val holdingProfile = getHoldingProfile()
            holdingProfile?.isNotMinorOrHUF() ?: false
        } else {
            false
        }
    }

    private fun isSwpEnabled(investedScheme: MFInvestedScheme): Boolean {
        return investedScheme.swp.enabled
    }

    /**
     * A null list, the value -1, or an index past the end leaves every selection flag unchanged.
     */
    private fun updateScheme(position: Int, investedSchemeList: List<MFInvestedScheme>?) {
        if (position != -1) {
            investedSchemeList?.getOrNull(position)?.schemeSelection = true
        }
    }

    fun fetchInvestorSchemes(holdingProfileId: String) {
        // Loading is posted on the calling thread before the coroutine starts, so observers see it
        // before any result arrives.
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        viewModelScope.launch {
            try {
                val response = repo.fetchIndividualInvestedSchemesLocalOrRemote(MFInvestedSchemeRequest(holdingProfileId = holdingProfileId), holdingProfileId)
                when (response) {
                    is MFResult.Success -> {
                        val investedSchemes = response.data.filter { checkIsSchemeEligibleSWP(it) }
                        // Only the first scheme flagged as selected is cleared before lastPosition
                        // is re-marked.
                        investedSchemes.firstOrNull { it.schemeSelection == true }?.apply { schemeSelection = false }
                        updateScheme(lastPosition, investedSchemes)
                        // The list is posted before Done, so an observer reacting to Done can
                        // already read the schemes.
                        _investedSchemes.value = MFEvent(investedSchemes)
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    }
                    is MFResult.Failure -> {
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged and posted as an Error status.
                CrashlyticsUtils.logHandledException(e)
                // A null exception message is posted as an empty error string.
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(e.message.orEmpty()))
            }
        }
    }

    /**
     * Returns null when currentAmount is null. Otherwise it builds a one-installment draft for the
     * whole current value. The amount truncates and the formatted text does not: 1234.56 gives
     * amount 1234 and amountFormatted "1234.56". The swpId and all dates are empty, and the day is
     * fixed at "1".
     */
    fun fromSwpScheme(investedScheme: MFInvestedScheme, scheme: MFScheme, swpFreq: SWPFrequencies, profileId: String, name: String): MFCurrentSWPScheme? {
        return investedScheme.currentAmount?.toDouble()?.let {
            MFCurrentSWPScheme(
                swpId = "",
                folio = investedScheme.folio,
                schemeName = investedScheme.schemeName,
                schemeCode = investedScheme.schemeCode,
                category = scheme.category,
                subCategory = scheme.subCategory,
                amcCode = scheme.amcCode,
                dayOrDate = "1",
                holdingProfileId = profileId,
                holdingProfileName = name,
                paidInstallments = 0,
                numberOfInstallments = 1,
                amount = it.toInt(),
                amountFormatted = it.toString(),
                frequency = MFSWPSIPFrequency(swpFreq.frequency),
                goalId = investedScheme.goalId,
                goalName = investedScheme.goalName,
                swpAction = emptyList(),
                startDate = "",
                endDate = "",
                nextInstallmentOn = ""
            )
        }
    }

    fun getHoldingProfile() = repo.getSelectedHoldingProfile(false)

    /**
     * Every status is paired with the scheme passed in, so the observer can tell which row the
     * result belongs to. There is no try/catch in this coroutine.
     */
    fun getOrFetchExistingNominee(investedScheme: MFInvestedScheme, refresh: Boolean) {
        viewModelScope.launch {
            _nomineeLoader.value = MFEvent(FINetworkLoadingStatus.Loading to investedScheme)
            // Loading Nominee
            val nomineeResponse =
                getHoldingProfileId()?.let { repo.getExistingNominee(it, refresh, "MF") }

            // With no selected holding profile the response is null. That falls to the else branch
            // and reports Done without fetching anything.
            when (nomineeResponse) {
                is MFResult.Success -> {
                    _nomineeLoader.value = MFEvent(FINetworkLoadingStatus.Done to investedScheme)
                }

                is MFResult.Failure -> {
                    _nomineeLoader.value = MFEvent(
                        FINetworkLoadingStatus.Error(nomineeResponse.error.errorMessage()) to investedScheme
                    )
                }

                else -> {
                    _nomineeLoader.value = MFEvent(FINetworkLoadingStatus.Done to investedScheme)
                }
            }
        }
    }

    /**
     * Takes the first offered frequency, or null when the scheme lists none.
     */
    fun getSwpFrequency(scheme: MFScheme): SWPFrequencies? = scheme.swpFrequencies.firstOrNull()
}
