/*
 * Holds the referral screen's state and loads it from MFRepository. Each fetch method starts a
 * coroutine in viewModelScope, awaits one repository call and publishes the result, wrapped in
 * MFEvent, to its own LiveData. Failures go either to isLoading as an Error status (lookups,
 * terms, invitation link) or to snackBarError (rewards, redemption), so a screen must observe both
 * to see every reported error. The selected referee callback is kept as a plain field rather than
 * LiveData.
 */
package com.elsavo.referral.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.services.model.enumeration.FIRewardInvitationLink
import com.elsavo.mutualfund.services.model.enumeration.FIRewardRefereeCallBack
import com.elsavo.mutualfund.services.network.request.FIReferralRedeemRequest
import com.elsavo.mutualfund.services.network.response.FIReferralTermsAndCondition
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class FIReferralViewModel : ViewModel() {
    private val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * Backing fields for the read-only LiveData getters below; only this class assigns them.
     */
    private var _lookUp = MutableLiveData<MFEvent<List<MFLookUpValues>?>>()
    private var _referralRewards = MutableLiveData<MFEvent<FIReferralRewards>>()
    private var _referralRewardsAfterUnLock = MutableLiveData<MFEvent<FIReferralRewards>>()
    private var _referralInvitationLink = MutableLiveData<MFEvent<FIRewardInvitationLink>>()
    private var _referralTermsAndCondition =
        MutableLiveData<MFEvent<FIReferralTermsAndCondition>>()
    /**
     * Shared by fetchLookup, fetchReferralTermsAndConditions and fetchInvitationLink, so
     * overlapping calls overwrite each other's Loading, Done or Error status.
     */
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    private var _snackBarError = MutableLiveData<MFEvent<String>>()
    /**
     * Kept only in memory for the life of this ViewModel; it is null until
     * setSelectedRewardReferee is called.
     */
    private var selectedRewardReferee: FIRewardRefereeCallBack? = null


    /**-----------------------------------------------------------------------------------------------------------------
     ** lookUp for referral share link below section
     **/
    val lookUp: LiveData<MFEvent<List<MFLookUpValues>?>>
        get() = _lookUp

    /**
     * Loading is posted before the coroutine starts. On success with an empty list the status
     * still becomes Done, but lookUp keeps its previous value. The try covers only the Loading
     * assignment and the launch call, because the repository call runs later inside the coroutine.
     */
    fun fetchLookup(types: String) {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            // The assignments to value need the main thread; viewModelScope runs its coroutines on
            // the main dispatcher, so the code after each suspending call resumes there.
            viewModelScope.launch {
                val result = repository.fetchLookups(types)
                if (result is MFResult.Success) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    val users = result.data
                    // With three entries returned, users.size - 1 is 2, so only the third entry's
                    // values are published and the first two are dropped.
                    if (users.isNotEmpty()) {
                        // values of the last lookup entry
                        _lookUp.value = MFEvent(users[users.size - 1].values)
                    }
                } else if (result is MFResult.Failure) {
                    _isLoading.value =
                        MFEvent(FINetworkLoadingStatus.Error((result.error).errorMessage()))
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Unlike fetchLookup, this method sets Loading inside the coroutine rather than before
     * launching it.
     */
    fun fetchReferralTermsAndConditions() {
        try {
            viewModelScope.launch {
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
                when (val result = repository.fetchReferralTermsAndConditions()) {
                    is MFResult.Success -> {
                        // The terms are set before Done, so an observer of both already has the
                        // text in place when loading ends.
                        _referralTermsAndCondition.value = MFEvent(result.data.referralTerms);_isLoading.value =
                            MFEvent(FINetworkLoadingStatus.Done)
                    }
                    is MFResult.Failure ->_isLoading.value =
                        MFEvent(FINetworkLoadingStatus.Error((result.error).errorMessage()))
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }


    /**-----------------------------------------------------------------------------------------------------------------
     ** LIVE EVENT RECEIVER & FETCHING DATA FROM NETWORK REPOSITORY
     **/
    //terms and condition
    val referralTermsAndCondition: LiveData<MFEvent<FIReferralTermsAndCondition>>
        get() = _referralTermsAndCondition

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>>
        get() = _isLoading

    /**-----------------------------------------------------------------------------------------------------------------
     ** LIVE EVENT RECEIVER & FETCH REFERRAL REWARDS DATA FROM NETWORK REPOSITORY
     **/
    val referralRewards: LiveData<MFEvent<FIReferralRewards>>
        get() = _referralRewards

    val referralRewardsAfterUnLock: LiveData<MFEvent<FIReferralRewards>>
        get() = _referralRewardsAfterUnLock

    /**
     * Neither this method nor doRedeemReferralAPICall touches isLoading. A failed result surfaces
     * only through snackBarError, and a thrown exception is only logged, with no LiveData update.
     */
    fun fetchReferralRewardsAPI() {
        viewModelScope.launch {
            try {
                when (val result = repository.fetchReferralRewards()) {
                    is MFResult.Success -> _referralRewards.value = MFEvent(result.data)
                    is MFResult.Failure -> _snackBarError.value =
                        MFEvent((result.error).errorMessage())
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    /**
     * The redemption response is published to both rewards LiveData. Observers of the general
     * rewards stream refresh along with those waiting for the unlock result.
     */
    fun doRedeemReferralAPICall(userId:Int) {
        viewModelScope.launch {
            try {
                when (val result = repository.postReferralRewardRedemption(FIReferralRedeemRequest(userId))) {
                    is MFResult.Success ->{
                        _referralRewardsAfterUnLock.value = MFEvent(result.data)
                        _referralRewards.value = MFEvent(result.data)
                    }
                    is MFResult.Failure -> _snackBarError.value =
                        MFEvent((result.error).errorMessage())
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    val rewardReferee: FIRewardRefereeCallBack?
        get() = selectedRewardReferee

    /**
     * Replaces any earlier selection; rewardReferee returns whichever callback was set last.
     */
    fun setSelectedRewardReferee(rewardReferee: FIRewardRefereeCallBack) {
        selectedRewardReferee = rewardReferee
    }

    /**-----------------------------------------------------------------------------------------------------------------
     ** LIVE EVENT RECEIVER & FETCH REFERRAL INVITATION/SHARE LINK DATA FROM NETWORK REPOSITORY
     **/
    val referralInvitationLink: LiveData<MFEvent<FIRewardInvitationLink>>
        get() = _referralInvitationLink

    /**
     * If an exception is thrown, isLoading becomes Error with the exception's message, or an empty
     * string when it has none. The Loading status set at the start is therefore not left in place
     * after a failure.
     */
    fun fetchInvitationLink() {
        viewModelScope.launch {
            try {
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
                when (val result =
                    repository.fetchReferralInvitationLink()) {
                    is MFResult.Success -> {
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                        _referralInvitationLink.value =
                            MFEvent(result.data)
                    }
                    is MFResult.Failure ->_isLoading.value =
                        MFEvent(FINetworkLoadingStatus.Error((result.error).errorMessage()))
                }
            } catch (e: Exception) {
                _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(e.message.orEmpty()))
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    /**-----------------------------------------------------------------------------------------------------------------
     ** Banner image for the selected tab
     **/
    fun getImageForSelectedPosition(selectedTabPosition: Int): String = when (selectedTabPosition) {
         // Tab 1 maps to the second banner, and every other position maps to the first, including
         // 0 and out-of-range values such as 5. The pager fragment, by contrast, loads nothing for
         // pages other than 0 and 1.
         1 -> "https://cdn.example/mobile/referral/referral-banner-2.jpg"
        else -> "https://cdn.example/mobile/referral/referral-banner-1.jpg"
    }

    /**
     * Fed only by failures in fetchReferralRewardsAPI and doRedeemReferralAPICall.
     */
    val snackBarError: LiveData<MFEvent<String>> get() = _snackBarError
}
