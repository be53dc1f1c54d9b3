/*
 * Backs the equity cash screen: it fetches user banks, withdrawal history and an OTP, submits and
 * cancels withdrawals, and creates a transfer-in cart. Calls to RegistrationService return
 * LiveData, which is attached once to mediatorInvestorLiveData. The first emission goes to a
 * private stream or to failureLiveData, and then the source is detached. Cart creation instead
 * runs as a coroutine against the repository and reports through cart or onError. The screen must
 * observe mediatorInvestorLiveData, or none of the one-shot requests deliver.
 */
package com.elsavo.equity.scenes.cash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.elsavo.equity.scenes.model.EQCartData
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.WithdrawTransactionResponse
import com.elsavo.equity.service.model.enumeration.EQCashFeature
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.registration.RegistrationService
import com.elsavo.equity.service.network.request.EQCartRequest
import com.elsavo.equity.service.network.request.EQWithdrawCancel
import com.elsavo.equity.utils.Utils
import com.elsavo.investment.stocks.BO.EquityBankBO
import com.elsavo.investment.stocks.BO.EquityWithdrawCashBO
import com.elsavo.mutualfund.services.network.request.MFAppInfo
import com.elsavo.otp.BO.OTPBO
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch

class ManageCashViewModel: CommonViewModel() {

    private val repo = Injection.equityRepository
    private val registrationApiContract by lazy { RegistrationService() }

    fun clearCart() {
        _cart.value = null
    }

    /**
     * Shared hub for the one-shot requests below. A MediatorLiveData only listens to its sources
     * while it has an active observer, so results arrive only while something observes it.
     */
    val mediatorInvestorLiveData: MediatorLiveData<List<EquityBankBO.EquityBank>> = MediatorLiveData()

    private val withdrawCash = MutableLiveData<EquityWithdrawCashBO.EquityWithdrawCashResponse>()
    private val equityUserBanks = MutableLiveData<List<EquityBankBO.EquityBank>>()
    private val _withdrawTransactionLiveData = MutableLiveData<WithdrawTransactionResponse>()
    /**
     * Each read of this property starts a new OTP request and returns a fresh mediator, so callers
     * should read it once and keep the result. The mediator forwards only the first emission and
     * then detaches. On failure the error goes to failureLiveData and the returned mediator never
     * gets a value.
     */
    val eqOTP: MediatorLiveData<OTPBO.OTPData>
        get() {
            val liveData = registrationApiContract.getEqOTP()
            val mediatorLiveData = MediatorLiveData<OTPBO.OTPData>()
            mediatorLiveData.addSource(liveData) {
                when {
                    it.obj != null -> {
                        mediatorLiveData.postValue(it.obj)
                    }
                    else -> {
                        failureLiveData.postValue(it.failure)
                    }
                }
                mediatorLiveData.removeSource(liveData)
            }

            return mediatorLiveData
        }

    val transactions: LiveData<WithdrawTransactionResponse>
        get() = _withdrawTransactionLiveData

    val withdrawCashLiveData: LiveData<EquityWithdrawCashBO.EquityWithdrawCashResponse>
        get() = withdrawCash

    val equityBankListLiveData: LiveData<List<EquityBankBO.EquityBank>>
        get() = equityUserBanks

    fun getWithdrawTransactionHistory(clientId:String){
        val liveData = registrationApiContract.getWithdrawTransactions(clientId)
        // Removing the source after its first emission makes each call one-shot, so the same
        // request cannot be delivered twice.
        mediatorInvestorLiveData.addSource(liveData) {
            when {
                it.obj != null -> _withdrawTransactionLiveData.postValue(it.obj!!)
                else -> failureLiveData.postValue(it.failure)
            }
            mediatorInvestorLiveData.removeSource(liveData)
        }
    }
    fun withdrawCash(clientId: String, amount: String, bankName: String, accountNmber: String, investorName: String) {
        val liveData = registrationApiContract.withdrawCash(clientId, amount, bankName, accountNmber, investorName)
        mediatorInvestorLiveData.addSource(liveData) {
            when {
                it.obj != null -> withdrawCash.postValue(it.obj!!)
                else -> failureLiveData.postValue(it.failure)
            }
            mediatorInvestorLiveData.removeSource(liveData)
        }
    }

    private val _cart = MutableLiveData<EQCartData>()
    val cart: LiveData<EQCartData>
        get() = _cart

    private val _onError = MutableLiveData<String>()
    val onError: LiveData<String>
        get() = _onError

    fun getEquityUserBanks(clientId:String){
        val liveData = registrationApiContract.getEquityBanks(clientId)
        mediatorInvestorLiveData.addSource(liveData) {
            when {
                it.obj != null -> equityUserBanks.postValue(it.obj!!.eqBanks)
                else -> failureLiveData.value = Utils.getDefaultFailureResponse(10, it.failure?.desc)
            }
            mediatorInvestorLiveData.removeSource(liveData)
        }
    }

    private fun getCartRequest(): EQCartRequest {
        val cartRequest = EQCartRequest(
            investorId = Utils.getUserDetails()?.investorId.toString(),
            appInfo = MFAppInfo()
        )
        // Tags the request with the TransferIn cash feature and the current client id, passing
        // null as the first argument.
        cartRequest.updateCashFeature(null, EQCashFeature.TransferIn, Utils.getClientId())
        return cartRequest
    }

    fun createCart() {
        viewModelScope.launch {
            try {
                when (val response = repo.createCart(getCartRequest())) {
                    is NetworkResponse.Success -> {
                        _cart.postValue(response.body.data)
                    }
                    is NetworkResponse.Failure -> {
                        _onError.postValue(response.body.errorMessage())
                    }
                    is NetworkResponse.ApiError -> {
                        // The error bodies are cast to String. A body of another type throws,
                        // reaches the catch below and is only logged, so onError gets no value.
                        _onError.postValue(response.body as String)
                    }
                    is NetworkResponse.NetworkError -> {
                        _onError.postValue(response.body as String)
                    }
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    private val _cancelWithdrawLiveData = MutableLiveData<String>()
    val cancelWithdrawLiveData: LiveData<String>
        get() = _cancelWithdrawLiveData
    /**
     * The service's result for the cancel request is a string, which is forwarded as is.
     */
    fun cancelWithdrawRequest(withdrawalId: EQWithdrawCancel) {
        val liveData = registrationApiContract.cancelWithdrawRequest(withdrawalId)
        mediatorInvestorLiveData.addSource(liveData) {
            when {
                it.obj != null -> _cancelWithdrawLiveData.postValue(it.obj)
                else -> failureLiveData.postValue(it.failure)
            }
            mediatorInvestorLiveData.removeSource(liveData)
        }
    }
}
