package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsavo.accountaggregator.dashboard.ui.component.DashboardParentEventPublisher
import com.elsavo.network.model.enumeration.PANFocusRequesterFactory
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState
import com.elsavo.theme.tsOsloGreyMedium14
import kotlinx.coroutines.delay

@Composable
fun PanVerificationView(
    formState: PanUiCompleteState.PanUiState,
    focusRequester: PANFocusRequesterFactory,
    focusManager: FocusManager,
    onFaqClicked: (String?) -> Unit,
    controller: SoftwareKeyboardController?,
    validateAndSubmitData: () -> Unit,
    infoIconClicked: () -> Unit,
    panNumInfoClicked: (Boolean) -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (isEditable: Boolean, isClicked: String) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.padding(top = 15.dp))
        Text(
            text = stringResource(com.fiadvisor.R.string.sebi_pan_requirement_message),
            modifier = Modifier.padding(bottom = 24.dp),
            style = tsOsloGreyMedium14,
        )

        // Pan Card Number Field
        PanNumberField(
            formState.editDataStatusStates,
            formState.panCommonUiState,
            focusRequester.panFocusRequester,
            focusManager, panNumInfoClicked,
            controller, validateAndSubmitData, onEditEnabled,
            { isEditable, newValue -> onValueChanged(isEditable, newValue) }
        )

        // Name Field
        if (formState.editDataStatusStates.isDigiTapEnabled) {
            Spacer(modifier = Modifier.padding(top = 30.dp))
            PanNameEnterField(
                formState.editDataStatusStates,
                formState.panCommonUiState,
                formState.nameUiState,
                focusRequester.nameFocusRequester,
                { tag: String -> onFaqClicked(tag) },
                controller, validateAndSubmitData, infoIconClicked, {},
                { isEditable, newValue -> onValueChanged(isEditable, newValue) }
            )

            // Move focus to the name field and open the keyboard once the fallback is shown
            LaunchedEffect(Unit) {
                // Clearing focus first makes the PAN field give up focus and its keyboard before
                // focus moves, so the name field is not left competing with it.
                focusManager.clearFocus()
                // Gives the name field time to be composed and attached; requesting focus on a
                // requester not yet attached to a node throws.
                delay(100)
                focusRequester.nameFocusRequester.requestFocus()
                // A null controller skips showing the keyboard; focus still moves.
                controller?.show()
                DashboardParentEventPublisher.logPageView("pan_verify_landing_digitapfallback")
            }
        }

        //Loading stage/state
        if (formState.panCommonUiState.loading
            && !formState.panCommonUiState.panVerificationCompleted
            && !formState.editDataStatusStates.isDigiTapEnabled
        ) {
            // The animation never shows during the DigiTap fallback, even while loading, so the
            // name field stays visible.
            ShowPanVerificationAnimation()
        }
    }
}
