/*
 * Routes API result events from manual bank entry to UI state and callbacks. In-field errors go to
 * the Paytm-bank error display or to one form field. Other errors fill the message state and open
 * a bottom error sheet. Redirect events navigate by route, and loader events set the verification
 * loading flag. A leave-screen event that carries a message passes it to the view model and then
 * to the error callback. Any other event type is dropped.
 */
package com.elsavo.onboarding.mf.bank

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fiadvisor.R
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel
import kotlinx.coroutines.flow.FlowCollector

private class ManualBankEventCollector(
    private val context: Context,
    private val showPaytmBankError: (Boolean, String) -> Unit,
    private val accountNumberState: FormTextValidators,
    private val selectedAssetForChequeUpload: FormDocValidators,
    private val onNavigateToOther: (String) -> Unit,
    private val isBankVerificationLoading: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
    private val upiViewModel: BankViewModel,
    private val onErrorOccured: (String) -> Unit,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(events: ApiResultEvents) {
        when (events) {
            is ApiResultEvents.ShowError -> {
                if (events.isInFieldError) {
                    // Compares without regard to case against the localized Paytm-bank error text;
                    // a match shows the Paytm error with the message instead of a field error.
                    if (events.message.equals(
                            context.resources.getString(R.string.error_paytm_bank),
                            true
                        )
                    ) {
                        showPaytmBankError(true, events.message)
                    } else {
                        // A count of 0 puts the error on the account number field; any other
                        // count, for example 1, puts it on the cheque upload.
                        if (events.count == 0) accountNumberState.showError(events.message) else selectedAssetForChequeUpload.showError(
                            events.message
                        )
                        // Clears any earlier Paytm error once a field error takes its place.
                        showPaytmBankError(false, "")
                    }
                } else {
                    // Clears the inline Paytm error before the error sheet opens, so the two are
                    // not shown at the same time.
                    showPaytmBankError(false, "")
                    errorMessageState.value = events.message
                    isBottomErrorSheetVisible.value = true
                }
            }

            is ApiResultEvents.RedirectToAnotherScreen -> {
                onNavigateToOther.invoke(events.route)
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isBankVerificationLoading.value = events.isLoading
            }

            is ApiResultEvents.LeaveManualEntryScreen -> {
                // A leave event with a null message changes nothing here.
                if (events.errorMessage != null) {
                    upiViewModel.setErrorMessage(events.errorMessage)
                    onErrorOccured.invoke(events.errorMessage)
                }

            }

            else -> {}
        }
    }
}
