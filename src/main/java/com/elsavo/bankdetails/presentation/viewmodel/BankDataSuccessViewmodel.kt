/*
 * Holds the state for the bank data success screen: a loading flag, the stored bank details
 * result, the selected investor and the QR bank confirmation result. The selected investor is read
 * once, when the ViewModel is built. setBankData starts a load of locally stored details only when
 * no account number is given. makeQRConfirm sends the confirmation through the onboarding
 * repository. Each of these coroutines sets the loading flag to true when it starts and back to
 * false when it ends.
 */
package com.elsavo.bankdetails.presentation.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.bankdetails.data.repository.BankRepository
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FIConfirmQRBankRequest
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BankDataSuccessViewmodel(
    private val repo: FIOnBoardingRepository
) : ViewModel() {

    /**
     * The init block reads this, so the BankRepository is created as soon as the ViewModel is
     * built.
     */
    private val bankRepository by lazy { BankRepository() }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Null until the first local load finishes, then a SuccessWithDataList that wraps the stored
     * data.
     */
    private val _bankSuccessFlow = MutableStateFlow<ApiResultEvents?>(null)
    val bankSuccessFlow: StateFlow<ApiResultEvents?> = _bankSuccessFlow

    private val _selectedInvestor = MutableStateFlow<Triple<String, String, String>?>(null)
    val selectedInvestor = _selectedInvestor.asStateFlow()

    /**
     * Compose state that only a successful confirmation writes to, so an error leaves the previous
     * value in place.
     */
    val qrConfirm: MutableState<FIDataState<OBSimpleResponseModel>?> = mutableStateOf(null)

    init {
        _selectedInvestor.value = bankRepository.getSelectedInvestor()
    }

    fun getAccessToken() = repo.getAccessToken()

    /**
     * Loads the locally stored bank details after a short delay
     */
    private fun getDataFromRepository() {
        viewModelScope.launch {
            setLoadingState(true)
            // This pause keeps the loading flag on for at least 200 ms before the local read.
            delay(200)

            val data = repo.getBankDetailsFromLocal()
            setLoadingState(false)
            // Loading is cleared before the result is emitted, so collectors see the flag turn
            // false first.
            _bankSuccessFlow.value = ApiResultEvents.SuccessWithDataList(data.data)
        }
    }

    fun makeQRConfirm(request: FIConfirmQRBankRequest?) {
        viewModelScope.launch {
            setLoadingState(true)
            // A null request makes no call and falls into the else branch.
            val qrConfirm = request?.let {
                repo.confirmQrBankDetail(
                    getAccessToken(),
                    requestData = it
                )
            }
            // Error and null results only clear loading, so only a Success replaces what qrConfirm
            // already holds.
            when (qrConfirm) {
                is FIDataState.Error -> {
                    setLoadingState(false)
                }

                is FIDataState.Success<OBSimpleResponseModel> -> {
                    // The qualifier is needed because the local val qrConfirm hides the property
                    // of the same name.
                    this@BankDataSuccessViewmodel.qrConfirm.value = qrConfirm
                    setLoadingState(false)
                }

                else -> {
                    setLoadingState(false)
                }
            }
        }
    }

    /**
     * Loads the bank details from the repository when no account number is given
     */
    fun setBankData(bankDetailsViewData: BankDetailsViewData?) {
        // A non-empty account number skips the load, so bankSuccessFlow keeps whatever it already
        // holds.
        if (bankDetailsViewData == null || bankDetailsViewData.accountNo.isEmpty()) {
            getDataFromRepository()
        }
    }

    /**
     * Sets the loading state
     */
    fun setLoadingState(isLoading: Boolean) {
        _isLoading.value = isLoading
    }
}
