/*
 * Collects API result events for the mandate creation screen and turns each one into Compose state
 * writes, view model updates or navigation callbacks. The MutableState holders come from the
 * caller, so every write here reaches whichever composables read them. Consumer-code results
 * branch first on mandate type and then on the selected UPI flow. VPA validation results and VPA
 * errors both rewrite upiFieldStatus, while general errors fill errorMessage and raise the error
 * bottom sheet. Progress events drive isLoading, which the data-success path also clears.
 */
package com.elsavo.mutualfund.compose.mandate.view

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.FIUPIFlow
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.enumeration.MFMandateStatus
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.MFMandateStatusResponse
import com.elsavo.mutualfund.services.network.response.ValidateVpa
import com.elsavo.network.model.ApiResultEvents
import kotlinx.coroutines.flow.FlowCollector

internal class MFCreateMandateScreenUICollector(
    private val redirectToInvestmentBasket: (Boolean) -> Unit,
    private val viewModel: MFCreateMandateViewModel,
    private val onProceedNext: () -> Unit,
    private val context: Context,
    private val launcherForDebitResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val errorMessage: MutableState<String>,
    private val showRedirectionBottomSheet: (Boolean) -> Unit,
    private val doUIViewUpdate: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val upiFieldStatus: MutableState<MFVpaFieldStatus>,
    private val isUpiIndentApiSuccess: MutableState<Boolean>,
    private val showPhysicalMandateFlow: MutableState<Boolean>,
    private val redirectToEnach: MutableState<Boolean>,
    private val isErrorBottomSheet: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    /**
     * Dispatches on the event subtype, and any event type not listed falls through to the empty
     * else and is ignored.
     */
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithData<*> -> {
                // A plain data success only asks the screen to refresh and stops the loader.
                doUIViewUpdate.value = true
                isLoading.value = false
            }

            is ApiResultEvents.SuccessWithConsumerCode<*, *> -> {
                // param1 must be an MFMandate, because the hard cast throws ClassCastException
                // otherwise. param2 carries the mandate type.
                val tMFMandate: MFMandate = value.param1 as MFMandate
                val mandateType = value.param2
                // If the mandate has no upi block or no expiresInMinutes, 90000 is used as the
                // timer value.
                val timerExpTimeLong = tMFMandate.upi?.expiresInMinutes ?: 90000

                // The consumer code is stored for every mandate type, before the type branch
                // below.
                viewModel.updateSelectedConsumerCode(tMFMandate.consumerCode)
                if (mandateType == MFMandateType.Upi) {
                    viewModel.updateToDataStore()

                    // The UPI mode already chosen on the screen decides the next step. A null
                    // model or any other mode does nothing.
                    when (viewModel.mfCreateMandateUIModel.value?.selectedUPIMode) {
                        // UPI_Intent
                        is FIUPIFlow.INTENT -> {
                            (viewModel.mfCreateMandateUIModel.value?.selectedUPIMode as FIUPIFlow.INTENT).selectedValue =
                                tMFMandate.upi?.intent ?: ""
                            // The expiry is written into the current UI model object in place,
                            // after the intent string. A missing intent becomes "".
                            viewModel.mfCreateMandateUIModel.value?.timerExpiresTime =
                                timerExpTimeLong
                            // Signals the screen that the intent data is ready. Web collect
                            // instead moves on at once through onProceedNext.
                            isUpiIndentApiSuccess.value = true
                        }
                        // UPI_WEB_COLLECT
                        is FIUPIFlow.WEBCOLLECT -> {
                            viewModel.mfCreateMandateUIModel.value?.timerExpiresTime =
                                timerExpTimeLong
                            onProceedNext()
                        }

                        else -> {}
                    }
                } else if (mandateType == MFMandateType.Mandate) {
                    // A physical mandate only flips the flag, and no view model update is made
                    // beyond the consumer code.
                    showPhysicalMandateFlow.value = true
                }
            }

            is ApiResultEvents.SuccessWithMandateStatus<*> -> {
                // Only an Active status marks the mandate as created in the datastore and
                // redirects with true. Any other status is ignored.
                val data = value.data as MFMandateStatusResponse
                if (data.status is MFMandateStatus.Active) {
                    MFDatastore.setMandateCreatedSuccessFully(true)
                    redirectToInvestmentBasket(true)
                }
            }

            is ApiResultEvents.SuccessWithValidateVPA<*> -> {
                // The safe cast means an unexpected payload is skipped silently. A null valid flag
                // matches neither branch, so the field status stays unchanged.
                val tValidateVpa = value.param1 as? ValidateVpa
                tValidateVpa?.let { notnullTValidateVpa ->
                    if (notnullTValidateVpa.valid == true) {
                        // The status is assigned first, and its upiID and tickMessage are then
                        // filled through upiFieldStatus.value, so the casts depend on this
                        // assignment coming before them.
                        upiFieldStatus.value = MFVpaFieldStatus.IsVerified
                        (upiFieldStatus.value as MFVpaFieldStatus.IsVerified).upiID = "${notnullTValidateVpa?.vpa}"
                        (upiFieldStatus.value as MFVpaFieldStatus.IsVerified).tickMessage =
                            notnullTValidateVpa.name ?: ""

                        // The verified status is copied into the view model's UI model so that the
                        // model and the screen state agree.
                        viewModel.mfCreateMandateUIModel.value?.upiFieldStatus = upiFieldStatus.value

                    } else if (notnullTValidateVpa.valid == false) {
                        // A rejected VPA gets a fixed retry message, and isShown is set to false.
                        upiFieldStatus.value = MFVpaFieldStatus.IsVerificationFailed

                        (upiFieldStatus.value as MFVpaFieldStatus.IsVerificationFailed).upiID =
                            "${notnullTValidateVpa?.vpa}"

                        (upiFieldStatus.value as MFVpaFieldStatus.IsVerificationFailed).tickMessage =
                            "Incorrect UPI ID. Please retry."

                        (upiFieldStatus.value as MFVpaFieldStatus.IsVerificationFailed).isShown =
                            false
                    }
                }
            }

            is ApiResultEvents.SuccessWithEMandate<*> -> {
                // A debit card mandate launches the payment activity, and its result comes back
                // through launcherForDebitResult. Every other type requests the eNACH redirect.
                val mandateType = value.mfMandateType
                if (mandateType == MFMandateType.DebitCard) {
                    startPaymentActivityNew(context, viewModel, launcherForDebitResult)
                } else {
                    redirectToEnach.value = true
                }
            }

            is ApiResultEvents.ShowErrorObject -> {
                when (value.networkError) {
                    is MFNetworkError.ClientError -> {
                        // Only the first entry of errorList is shown, and first() throws if the
                        // list is empty.
                        value.networkError.errorList.first().let { error ->
                            errorMessage.value = "${error?.desc}"
                            showRedirectionBottomSheet(false)
                        }
                    }

                    is MFNetworkError.NetworkError -> {
                        errorMessage.value = value.networkError.error
                        showRedirectionBottomSheet(false)
                    }

                    is MFNetworkError.ServerError -> {
                        errorMessage.value = value.networkError.errorMessage()
                        showRedirectionBottomSheet(false)
                    }
                    else -> {}
                }

                // The error sheet is raised for every networkError type, including the unmatched
                // else case where errorMessage is left unchanged.
                isErrorBottomSheet.value = true
            }

            is ApiResultEvents.ShowErrorVPAObject -> {
                // Each branch both sets errorMessage and yields the same text, so the VPA field
                // can show the error inline below. Unknown error types yield "".
                val errorMessageTemp = when (value.networkError) {
                    is MFNetworkError.ClientError -> {
                        val error =
                            value.networkError.errorList.first()
                        errorMessage.value = "${error?.desc}"
                        showRedirectionBottomSheet(false)
                        "${error?.desc}"
                    }

                    is MFNetworkError.NetworkError -> {
                        val error = value.networkError.error
                        errorMessage.value = error
                        showRedirectionBottomSheet(false)
                        error
                    }

                    is MFNetworkError.ServerError -> {
                        val error = value.networkError.errorMessage()
                        errorMessage.value = error
                        showRedirectionBottomSheet(false)
                        error
                    }

                    else -> ""
                }

                // The field is marked failed with the server text instead of the fixed retry
                // message used for an invalid VPA.
                upiFieldStatus.value = MFVpaFieldStatus.IsVerificationFailed
                (upiFieldStatus.value as MFVpaFieldStatus.IsVerificationFailed).tickMessage =
                    errorMessageTemp
                (upiFieldStatus.value as MFVpaFieldStatus.IsVerificationFailed).isShown = false

                isErrorBottomSheet.value = true
            }

            is ApiResultEvents.ShowProgressLoader -> {
                // The loader state mirrors the event flag exactly, so a false value here also
                // hides it.
                isLoading.value = value.isLoading
            }
            else -> {}
        }
    }

}
