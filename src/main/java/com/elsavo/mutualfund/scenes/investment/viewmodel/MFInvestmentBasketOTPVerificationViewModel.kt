/*
 * Runs the OTP verification step for an investment basket whose cart is split into folio groups.
 * The screen stores the grouping response and the selected group, requests an OTP, marks the
 * selected group as verified, and can delete a group both on the server and locally. Each network
 * call runs in viewModelScope and sets isLoading to Loading. It then either posts a success value
 * or goes through handleError, which ends loading and posts a responseFailure event tagged with
 * the failing screen. makeBuyCartAPICall buys the repository's current cart without checking
 * isAllFolioGrpsHavingOTPReferenceID, so the caller must make that check first.
 */
package com.elsavo.mutualfund.scenes.investment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.investment.model.MFResponseFailure
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFCartOTPGrouping
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentContactInfoGroup
import com.elsavo.mutualfund.services.model.enumeration.MFResponseFailureScreen
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFBuyOrDeleteCartRequest
import com.elsavo.mutualfund.services.network.request.MFCartOTPDeleteGroupRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

class MFInvestmentBasketOTPVerificationViewModel : ViewModel() {

    /**
     * Fetched once, when the view model is built; every cart, goal, token and network call below
     * goes through this one instance.
     */
    private val repository: MFRepository = MFInjection.getMFRepository()

    var selectedContactAndFolio: MFInvestmentContactInfoGroup? = null
        private set

    /**
     * Holds the grouping response; it stays null until setCartGroupingResponse is called, and the
     * emptiness and verification checks treat null as "no groups".
     */
    var mfCartGroupingObj: MFCartOTPGrouping? = null
        private set

    private val _buyCart = MutableLiveData<Any>()
    val buyCart: LiveData<Any> get() = _buyCart

    // Network Request Loading
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()
    val isLoading: LiveData<FINetworkLoadingStatus> get() = _isLoading

    /* Network API Response Events */
    private val _isGroupIdDeleted = MutableLiveData<MFEvent<String>>()
    val isGroupIdDeleted: LiveData<MFEvent<String>> get() = _isGroupIdDeleted

    /* Response failure Events */
    private val _responseFailure = MutableLiveData<MFEvent<MFResponseFailure>>()
    val responseFailure: LiveData<MFEvent<MFResponseFailure>> get() = _responseFailure

    private val _isOTPUpdatedForFolioGrp = MutableLiveData<MFEvent<Boolean>>()
    val isOTPUpdatedForFolioGrp : LiveData<MFEvent<Boolean>>
        get() = _isOTPUpdatedForFolioGrp

    /**
     * Only ever set directly by getUserOtp; no sources are added to this mediator here.
     */
    private val _mfOtp = MediatorLiveData<MFEvent<MFOtp>>()
    val mfOtp: LiveData<MFEvent<MFOtp>>
        get() = _mfOtp

    private val _addToCart = MutableLiveData<Pair<MFCartResponseData, Boolean>>()
    /**
     * Both flags change only through the two setter functions below.
     */
    var sipWithInitialPayment = false
        private set

    var sipWithOutInitialPayment = false
        private set


    fun SIPWithIntialPayment(bool: Boolean){
        sipWithInitialPayment = bool
    }

    fun SIPWithoutIntialPayment(bool: Boolean){
        sipWithOutInitialPayment = bool
    }

    /**
     * A getter rather than a stored value, so each read returns whatever cart the repository holds
     * at that moment.
     */
    val mfCartObject: MFCart?
        get() = repository.getMfCartObject()

    fun setCartGroupingResponse(groupingResponseData: MFCartOTPGrouping) {
        mfCartGroupingObj = groupingResponseData
    }

    fun checkIsFolioGroupIDsAreEmpty(): Boolean {
        // A null grouping or null group list counts as size 0, so this returns true before any
        // grouping response has been stored.
        return (mfCartGroupingObj?.groups?.size ?: 0) <= 0
    }

    fun setSelectedFolioGrp(selectedContactAndFolio: MFInvestmentContactInfoGroup) {
        this.selectedContactAndFolio = selectedContactAndFolio
    }

    fun isAllFolioGrpsHavingOTPReferenceID(): Boolean {
        // A null flag counts as verified; only an explicit false fails the check. For example,
        // flags [true, null] give true and [true, false] give false. An empty list gives true, but
        // a null grouping gives false.
        return mfCartGroupingObj?.groups?.all { it.isOTPUpdated != false } ?: false
    }

    fun getUserOtp(request: MFOtpRequest) {
        try {
            _isLoading.value = FINetworkLoadingStatus.Loading
            viewModelScope.launch {
                when (val result = repository.fetchUserOtp(request)) {
                    is MFResult.Success -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        _mfOtp.value = MFEvent(result.data)
                    }
                    is MFResult.Failure -> {
                        _isLoading.value = FINetworkLoadingStatus.Done
                        handleError(result.error, MFResponseFailureScreen.GetUserOTP)
                    }
                }
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }
    fun updateOTPReferenceIDInFolioGrpObject(verifyReferenceId: String) {
        // This sets the flag on the selected group object; isAllFolioGrpsHavingOTPReferenceID sees
        // it only if that same object is held in mfCartGroupingObj.groups.
        this@MFInvestmentBasketOTPVerificationViewModel.selectedContactAndFolio?.isOTPUpdated = true
        _isOTPUpdatedForFolioGrp.value = MFEvent(true)
    }

    /**
     * Deletes the selected folio group from the cart; on failure a response failure event is posted.
     */
    fun removeSelectedFolioGrpFromCart(selectedContactAndFolio: MFInvestmentContactInfoGroup) {
        viewModelScope.launch {
            try {
                _isLoading.value = FINetworkLoadingStatus.Loading

                val request = MFCartOTPDeleteGroupRequest(
                    selectedContactAndFolio.groupId
                )

                when (val result = repository.deleteMFCartGroupId(request)) {
                    is MFResult.Success -> {
                        // The event is set before the repository drops the group, so an observer
                        // that handles it right away still finds the group in the repository cart.
                        _isGroupIdDeleted.value =
                            MFEvent(selectedContactAndFolio.groupId)
                        repository.removeSelectedFolioGrpFromCart(selectedContactAndFolio)
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure -> {
                        // handleError also resets isLoading to Done, which is why this branch does
                        // not set it itself.
                        handleError(result.error, MFResponseFailureScreen.DeleteCartGroup)
                    }

                }

            } catch (exception: Exception) {
                CrashlyticsUtils.logHandledException(exception)
            }
        }
    }

    fun removeFromLocalFolioList(groupId: String) {
        val index: Int = getIndexOfSelectedFolioGrp(groupId)
        // indexOfFirst gives -1 when no group matches or the list is null; removeAt(-1) would
        // throw, so an unknown id leaves the list untouched.
        if (index != -1) {
            mfCartGroupingObj?.groups?.removeAt(index)
        }
    }

    private fun getIndexOfSelectedFolioGrp(folioGroupIDToRemove: String): Int {
        // Only the first group with a matching id is found, so duplicate ids need one call each.
        return mfCartGroupingObj?.groups?.indexOfFirst { it.groupId == folioGroupIDToRemove } ?: -1
    }

    private fun handleError(errorResponse: MFNetworkError, mfResponseFailureScreen: MFResponseFailureScreen) {
        // Loading is marked done before the failure event, so an observer of the failure sees the
        // request as finished.
        _isLoading.value = FINetworkLoadingStatus.Done
        _responseFailure.value = MFEvent(MFResponseFailure(mfResponseFailureScreen, errorResponse))
    }

    fun getSelectedInvestorGoal(): MFGoal? {
        return repository.getSelectedInvestorGoal()
    }

    fun getToken(): String {
        // Callers always get a non-null string; a missing token becomes "".
        return repository.getToken() ?: ""
    }


    /**
     * Buys the current cart, sending its cart id.
     */
    fun makeBuyCartAPICall() {
        try {
            // With no cart in the repository nothing is sent and isLoading is not touched.
            this.mfCartObject?.let { mfCart ->
                viewModelScope.launch {
                    _isLoading.value = FINetworkLoadingStatus.Loading
                    val cartRequest = MFBuyOrDeleteCartRequest(mfCart.cartId)
                    when (val result = repository.buyCart(cartRequest)) {
                        is MFResult.Success -> {
                            _buyCart.value = true
                            _isLoading.value = FINetworkLoadingStatus.Done
                        }
                        is MFResult.Failure -> {
                            handleError(result.error, MFResponseFailureScreen.BuyCart)
                        }
                        else -> Unit
                    }
                }
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
            // Uses the exception message, or the literal "Exception" when the message is null.
            _isLoading.value = FINetworkLoadingStatus.Error(exception.message ?: "Exception")
        }
    }




}
