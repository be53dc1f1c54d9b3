/*
 * Turns each state of an e-sign initiation request into effects on shared Compose state. Loading
 * raises the loading flag. Success lowers it and passes the launcher, view model, context, product
 * and the view model's two re-KYC checks to eSignIntentLaunch. Error lowers the flag and may
 * publish a ShowError event for the caller's bottom sheet. Any other state changes nothing.
 */
package com.elsavo.onboarding.mf.esign

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBESignInitiateResponse
import com.elsavo.onboarding.mf.viewmodel.EsignUIViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class EsignIntroCollector<T>(
    private val isLoading: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: EsignUIViewModel,
    private val context: Context,
    private val productType: FIProductNew,
    private val showInitiateErrorBottomSheet: MutableState<ApiResultEvents.ShowError>
) : FlowCollector<FIDataState<OBESignInitiateResponse>> {
    override suspend fun emit(value: FIDataState<OBESignInitiateResponse>) {
        if (value is FIDataState.Success) {
            isLoading.value = false

                eSignIntentLaunch(
                    launcher,
                    viewModel,
                    context,
                    productType,
                    viewModel.isEquityREKYCFlow(),
                    viewModel.isMFREKYCFlow()
                )
        } else if (value is FIDataState.Error) {
            isLoading.value = false
            val error = value.error
            // Only a client error with at least one entry qualifies; every other failure just
            // stops the spinner silently.
            if (error is MFNetworkError.ClientError && error.errorList.isNotEmpty()) {
                val errorCode = error.errorList.first().code
                // A null code on the first entry suppresses the sheet; later entries are never
                // checked.
                if (errorCode != null) {
                    showInitiateErrorBottomSheet.value = ApiResultEvents.ShowError(
                        error.errorMessage(),
                        false,
                        errorCode = errorCode
                    )
                }
            }
        } else if (value is FIDataState.Loading) {
            isLoading.value = true
        }
    }
}
