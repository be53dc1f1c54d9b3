/*
 * Holds the state for moving one scheme holding from its current portfolio into another goal and
 * calls the repository to do it. Callers first store the transaction, the current portfolio id and
 * name, and optionally a goal list. fetchInvestorGoalList posts goals for the transaction's
 * holding profile, and getInvestorGoalList returns the stored goals minus the current portfolio.
 * After setSelectedGoalValue, updateGoal builds the move request from these fields, marks loading,
 * and posts "200" or an error code string on isPortfolioUpdated, each value wrapped in MFEvent.
 */
package com.elsavo.mutualfund.scenes.portfolio.move.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFMoveSchemeRequest
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFMovePortfolioRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import kotlinx.coroutines.launch

class MFMoveViewModel : ViewModel() {
    private val _goalList = MutableLiveData<MFEvent<List<MFGoal?>?>>()
    private val _isPortfolioUpdated = MutableLiveData<MFEvent<String>>()
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    /**
     * Obtained from MFInjection once, when the view model is created.
     */
    private val repository: MFRepository = MFInjection.getMFRepository()
    private var mfPortfolioTransaction: MFPortfolioTransaction? = null
    private var investorGoalList:  List<MFGoal?> = listOf()
    private var mfCurrentPortfolioId: String? = null
    /**
     * Set only through setSelectedGoalValue; formMoveRequest reads it as the target goal.
     */
    var selectedGoal: MFGoal? = null
        private set
    var mfPortfolioName: String? = null
        private set
    fun setExistingPortfolioId(mfPortfolioId: String) {
        mfCurrentPortfolioId = mfPortfolioId
    }

    fun setExistingPortfolioName(mfPortfolioName: String) {
        this.mfPortfolioName = mfPortfolioName
    }

    fun setInvestorGoalList(goalList_: List<MFGoal?>) {
        investorGoalList = goalList_
    }

    fun setMfPortfolioTransactionObject(mfPortfolioTransaction: MFPortfolioTransaction) {
        this.mfPortfolioTransaction = mfPortfolioTransaction
    }

    fun fetchInvestorGoalList() {
        viewModelScope.launch {
            // Without a stored transaction the request uses an empty holding profile id.
            _goalList.value = MFEvent(repository.getInvestorGoalList(mfPortfolioTransaction?.holdingProfileId.orEmpty()))
        }
    }

    val goalList: LiveData<MFEvent<List<MFGoal?>?>>
        get() {
            return _goalList
        }

    // Goals other than the current portfolio, as a fresh list
    fun getInvestorGoalList(): List<MFGoal?> {
        // An empty stored list gives back a new empty ArrayList, not the stored list itself.
        if (investorGoalList.isNotEmpty()){
            val localArrayList = ArrayList(investorGoalList)
            val returnArrayList = ArrayList<MFGoal>()
            for (index in 0 until localArrayList.size) {
                // Matches by goal name, not id: with mfPortfolioName "Retirement" and stored
                // [Home, null, Retirement], the result is [Home].
                if (localArrayList[index] != null && localArrayList[index]?.goalName != mfPortfolioName)
                    returnArrayList.add(localArrayList[index]!!)
            }
            return returnArrayList
        }else
            return investorGoalList.toCollection(ArrayList())
    }

    val mfPortfolioTransactionObject: MFPortfolioTransaction?
        get() {
            return mfPortfolioTransaction
        }

    val selectedHoldingProfileName: MFHoldingProfile?
        get() {
            return repository.getSelectedHoldingProfile(false)
        }

    /**
     * Missing transaction fields or portfolio id become empty strings, while a null selectedGoal
     * becomes the text "null" through toString on a nullable value.
     */
    private fun formMoveRequest(): MFMovePortfolioRequest {
        val holdingProfileId = mfPortfolioTransaction?.holdingProfileId ?: ""
        val folio = mfPortfolioTransaction?.folio ?: ""
        val schemeCode = mfPortfolioTransaction?.schemeCode ?: ""
        // Sends a single folio entry, tagged with the portfolio id the scheme is leaving.
        val foliosList = listOf(MFMoveSchemeRequest(folio, schemeCode, mfCurrentPortfolioId ?: ""))
        return MFMovePortfolioRequest(holdingProfileId, foliosList, selectedGoal?.goalId.toString())
    }

    fun updateGoal() {
        // Posted on the caller's thread before the coroutine starts, so observers see loading at
        // once.
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        viewModelScope.launch {
            val request = formMoveRequest()
            when (val response = repository.moveSchemeToOtherPortfolio(request)) {
                is MFResult.Success<*> -> {
                    // Loading ends with Done on both success and failure, and is posted before the
                    // outcome.
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    // "200" signals success to observers; failures post either a server error code
                    // or "400".
                    _isPortfolioUpdated.value = MFEvent("200")
                }
                is MFResult.Failure -> {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    val error = response.error
                    if (error is MFNetworkError.ClientError) {
                        // A client error with an empty errorList posts "400" on isPortfolioUpdated.
                        if (error.errorList.isNotEmpty()) {
                            // Only the first error's code is posted; with two errors, the second
                            // is dropped.
                            val errorMessage = error.errorList.first().code
                            if (errorMessage != null)
                                _isPortfolioUpdated.value = MFEvent(errorMessage)
                            else
                                _isPortfolioUpdated.value = MFEvent("400")
                        } else
                            _isPortfolioUpdated.value = MFEvent("400")
                    } else
                        _isPortfolioUpdated.value = MFEvent("400")
                }
            }
        }
    }

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>>
        get() {
            return _isLoading
        }

    /**
     * Accepts null, which clears the target goal.
     */
    fun setSelectedGoalValue(goal: MFGoal?) {
        this.selectedGoal = goal
    }

    val isPortfolioUpdated: LiveData<MFEvent<String>>
        get() {
            return _isPortfolioUpdated
        }
}
