/*
 * Turns API result events from the manual bank-account flow into UI state updates and navigation
 * callbacks. Each emitted event is matched by type. Errors go either to a form field or to a
 * screen-level message. Redirects build a BankDetailsViewData from the form state and the view
 * model's selected IFSC data and hand it to onNavigate. Successes store the callback bank data and
 * may pass it on to onChequeUpload. Errors, redirects and successes all clear the loading flag,
 * while progress events set it directly.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.presentation.viewmodel.ManualAddBankViewModel
import com.elsavo.bankdetails.utils.AccountStates
import com.elsavo.equity.scenes.common.valueNullCheck
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.response.OBQRCallbackBankData

import kotlinx.coroutines.flow.FlowCollector

/**
 * The State holders are read inside emit rather than at construction, so each event sees the form
 * values current at the time it arrives.
 */
class ManualAddBankEventCollector(
    private val accountStates: AccountStates,
    private val viewModel: ManualAddBankViewModel,
    private val onNavigate: (String?, Boolean?, BankDetailsViewData?, String?,Boolean?) -> Unit,
    private var errorMessageState: MutableState<String?>,
    private var isLoadingState : MutableState<Boolean>,
    private val selectedHoldingTypeState : State<String?>,
    private val selectedAccountTypeState: State<String?>,
    private val obQRCallbackBankDataResponseState : MutableState<OBQRCallbackBankData?>,
    private val onChequeUpload : (BankDetailsViewData,Boolean) -> Unit
) : FlowCollector<ApiResultEvents> {

    /**
     * Every effect of an event goes out through the passed-in MutableState holders or the two
     * callbacks; nothing is returned.
     */
    override suspend fun emit(value: ApiResultEvents) {
        // Event types not listed below reach the empty else branch and change nothing, not even
        // the loading flag.
        when (value) {
            is ApiResultEvents.ShowError -> {
                if(value.isInFieldError) {
                    // A count of 0 targets the account number field; any other count, negative
                    // included, targets the cheque-upload field.
                    if(value.count==0) {
                        accountStates.accountNumberState.showError(value.message)
                    }else {
                        accountStates.selectedAssetForChequeUpload.showError(value.message)
                    }
                }else {
                    errorMessageState.value = value.message
                }
                // The loader is cleared whichever of the three error targets received the message.
                isLoadingState.value = false

            }

            is ApiResultEvents.RedirectToNextScreen -> {
                // Handle redirection to next screen
                isLoadingState.value = false
                // A name-not-found redirect wins over the holding and account-type checks below.
                // It is the only branch that passes true as the second argument and forwards
                // apiErrorMessage.
                if (value.isNameNotFound) {
                    val ifscValue = BankDetailsViewData(
                        accountHolderName = accountStates.firstHolderNameValidationState.value,
                        accountNo = accountStates.accountNumberState.value,
                        bankName = viewModel.selectedIfscData.bankName,
                        ifsc = viewModel.selectedIfscData.ifsc.valueNullCheck(),
                        bankAccountType = OBBankAccountType(accountStates.bankAccountTypeState.value),
                        accountType = OBAccountType(accountStates.accountTypeState.value),
                        branchName = viewModel.selectedIfscData.branchName,
                        firstAccountHolderName = accountStates.firstHolderNameValidationState.value,
                        secondAccountHolderName = accountStates.secondHolderNameValidationState.value
                    )
                    onNavigate(value.route, true, ifscValue, value.apiErrorMessage,null)
                } else {
                    // This is an exact string match, so a null or differently worded holding type
                    // falls through. Because it is checked before the account type, a joint NRE
                    // account takes this branch.
                    if (selectedHoldingTypeState.value == "Joint Account") {
                        val ifscValue = BankDetailsViewData(
                            accountHolderName = accountStates.firstHolderNameValidationState.value,
                            accountNo = accountStates.accountNumberState.value,
                            bankName = viewModel.selectedIfscData.bankName,
                            ifsc = viewModel.selectedIfscData.ifsc.valueNullCheck(),
                            bankAccountType = OBBankAccountType(accountStates.bankAccountTypeState.value),
                            accountType = OBAccountType(accountStates.accountTypeState.value),
                            branchName = viewModel.selectedIfscData.branchName,
                            secondAccountHolderName = accountStates.secondHolderNameValidationState.value
                        )
                        // The route is fixed here, so value.route is ignored. As in the NRE
                        // branch, firstAccountHolderName is left unset.
                        onNavigate("joint_account_confirm", false, ifscValue,null,null)
                    } else {
                        if (selectedAccountTypeState.value == "NRE Account") {
                            val ifscValue = BankDetailsViewData(
                                accountHolderName = accountStates.firstHolderNameValidationState.value,
                                accountNo = accountStates.accountNumberState.value,
                                bankName = viewModel.selectedIfscData.bankName,
                                ifsc = viewModel.selectedIfscData.ifsc.valueNullCheck(),
                                bankAccountType = OBBankAccountType(accountStates.bankAccountTypeState.value),
                                accountType = OBAccountType(accountStates.accountTypeState.value),
                                branchName = viewModel.selectedIfscData.branchName,
                                secondAccountHolderName = accountStates.secondHolderNameValidationState.value
                            )
                            onNavigate(value.route, false, ifscValue,null,null)
                        } else {
                            val ifscValue = BankDetailsViewData(
                                accountHolderName = accountStates.firstHolderNameValidationState.value,
                                accountNo = accountStates.accountNumberState.value,
                                bankName = viewModel.selectedIfscData.bankName,
                                ifsc = viewModel.selectedIfscData.ifsc.valueNullCheck(),
                                bankAccountType = OBBankAccountType(accountStates.bankAccountTypeState.value),
                                accountType = OBAccountType(accountStates.accountTypeState.value),
                                branchName = viewModel.selectedIfscData.branchName,
                                firstAccountHolderName = accountStates.firstHolderNameValidationState.value,
                                secondAccountHolderName = accountStates.secondHolderNameValidationState.value
                            )
                            // This is the only branch that passes false as the fifth argument; the
                            // other redirect branches pass null.
                            onNavigate(value.route, false, ifscValue,null,false)
                        }
                    }
                }
            }
            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoadingState.value = false

                // When data is null, the previously stored response is kept rather than cleared. A
                // non-null payload of any type other than OBQRCallbackBankData makes the cast
                // throw ClassCastException.
                if(value.data!=null){
                    obQRCallbackBankDataResponseState.value = value.data as OBQRCallbackBankData
                }

                // This reads the state after the possible update above. A success with null data
                // therefore re-checks the last stored response, and can call onChequeUpload again
                // with it.
                with(obQRCallbackBankDataResponseState.value){

                    // Comparing with true treats a null chequeUploadRequired the same as false, so
                    // no callback is made. The branch name comes from the view model's IFSC data,
                    // not from the response.
                    if(this!=null && this.chequeUploadRequired == true){
                        onChequeUpload(
                            BankDetailsViewData(
                                accountHolderName = this.accountHolderName,
                                accountNo = this.accountNo,
                                bankName = this.bankName,
                                ifsc = this.ifsc,
                                bankAccountType = this.bankAccountType?.value?.let {
                                    // A missing account type value leaves bankAccountType null
                                    // instead of wrapping null.
                                    OBBankAccountType(it)
                                },
                                accountType = this.accountType?.value?.let {
                                    // A missing holding value leaves accountType null in the same
                                    // way.
                                    OBAccountType(it)
                                },
                                branchName = viewModel.selectedIfscData.branchName,
                                userBankId = this.userBankId,
                                firstAccountHolderName = accountStates.firstHolderNameValidationState.value,
                                secondAccountHolderName = accountStates.secondHolderNameValidationState.value
                            ),false
                        )
                    }
                }
            }

            is ApiResultEvents.ShowProgressLoader -> {
                // The loader mirrors the event's flag directly, so a progress event can turn it on
                // or off.
                isLoadingState.value = value.isLoading
            }

            else -> {}

        }

    }
}
