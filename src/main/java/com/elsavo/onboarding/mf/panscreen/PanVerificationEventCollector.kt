/*
 * Collects one-off events from the PAN entry screen as a flow collector. Each event is matched to
 * one case: advance the shared form, show a snackbar, hand off to quick registration, or open
 * support chat. The current form state is read only for the PAN that is masked in analytics.
 */
package com.elsavo.onboarding.mf.panscreen

import org.json.JSONObject
import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState.PanEntryPageEvent
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.zoho.salesiqembed.ZohoSalesIQ

import kotlinx.coroutines.flow.FlowCollector

internal class PanVerificationEventCollector(
    private val formViewModel: FormViewModel,
    private val panValidationViewmodel: PanEntryViewmodel,
    private val snackBarHostState: SnackbarHostState,
    private val context: Context,
    private val formState: State<PanUiCompleteState.PanUiState>,
) : FlowCollector<PanEntryPageEvent> {
    override suspend fun emit(value: PanEntryPageEvent) {
        when (value) {
            is PanEntryPageEvent.NavigateToNextPage -> {
                MFAnalytics.logEventsForAnalytics("user_registered")
                // The PanSearch block is recorded as complete before onNextPressed advances the
                // form.
                formViewModel.updateProfileBlockComplete(OBBlockName.PanSearch)
                formViewModel.onNextPressed()
                // The PAN goes through maskPan before it is added to the profile event, so the raw
                // form value is not passed.
                MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.ProfileUpdate(
                        name = panValidationViewmodel.getInvestorName(),
                        panNumber = maskPan(formState.value.editDataStatusStates.pan),
                    ),
                )
                MFAnalytics.logEventsForSingularEventAnalytics(
                    "reguser_pan_submitted",
                    eventData = JSONObject(),
                )
            }
            is PanEntryPageEvent.ShowSnackBar -> {
                // An empty message in the event falls back to the default error string resource.
                val message =
                    value.message.ifEmpty {
                        context.getString(R.string.default_error_message)
                    }
                // showSnackbar suspends until the snackbar is dismissed, so emit, and with it the
                // collection of later events, waits that long.
                snackBarHostState.showSnackbar(
                    message,
                    actionLabel = "",
                    duration = SnackbarDuration.Short,
                    withDismissAction = false,
                )
            }
            is PanEntryPageEvent.NavigateToQuickReg -> {
                redirectToQuickReg(
                    token = value.accessToken,
                    pan = value.pan,
                    investorType = value.investorType,
                    context = context,
                )
            }
            is PanEntryPageEvent.SupportClicked -> {
                // Support clicks open the embedded SalesIQ chat window.
                ZohoSalesIQ.Chat.show()
            }
        }
    }
}
