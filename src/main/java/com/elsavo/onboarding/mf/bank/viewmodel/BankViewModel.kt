/*
 * Holds Compose state for a bank QR step. Each fetch first sets its state to Loading, then
 * replaces it with the repository result inside viewModelScope, so the UI sees Loading before any
 * reply. Event registration, storing the bank response and the investor lookup go straight to the
 * repository.
 */
package com.elsavo.onboarding.mf.bank.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.network.model.response.RPDResponseData
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.launch

class BankViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {


    /**
     * Null until getBankQRInfo first runs, then Loading, then the fetched result.
     */
    val bankQrInfo: MutableState<FIDataState<RPDResponseData>?> = mutableStateOf(null)
    val qrCallbackCheck: MutableState<FIDataState<OBQRCallbackBankData>?> = mutableStateOf(null)
    private var errorMessage: String = ""

    fun getBankQRCallbackInfo(inverseStoreID: String, id: String) {
        qrCallbackCheck.value = FIDataState.Loading
        viewModelScope.launch {
            qrCallbackCheck.value = repo.fetchQRCallback(inverseStoreID, id)
        }
    }

    fun getBankQRInfo(inverseStoreID: String) {
        bankQrInfo.value = FIDataState.Loading
        viewModelScope.launch {
            bankQrInfo.value = repo.fetchQRDetail(inverseStoreID, "ONBOARDING")
        }
    }

    /**
     * Read from the repository on each access; a null ID becomes an empty string.
     */
    val investorID: String get() = repo.getInvestorID().orEmpty()

    fun qrBankPaymentSuccess(qrCallbackData: OBQRCallbackBankData): Boolean {
       // Comparing with true makes a null success count as failure.
       return qrCallbackData.success == true
    }


    fun registerEvents(request: List<FIRegisterEventRequest>) {
        viewModelScope.launch {
            // The token is read once per call inside the coroutine; a failed registration is only
            // logged and never reaches any state.
            val token = repo.getAccessToken()
            val result = repo.registerEvent(token, request, FIProductNew.MutualFund)
            if (result is FIDataState.Error) {
                Log.e("BankViewModel", "registerEvent failed: ${result.error.errorMessage()}")
            }
        }
    }

    fun setErrorMessage(error: String) {
        errorMessage = error
    }

    fun updateBankResponse(data: OBQRCallbackBankData) {
        repo.updateBankDataResponse(data)
    }



}
