package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.onboarding.mf.panscreen.panstates.DataEditCompleteState
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCommonPersistentStates

// PAN number input field with its inline messages and animation.
@Composable
fun PanNumberField(
    editDataStatusStates:DataEditCompleteState,
    panUiCommonPersistentStates: PanUiCommonPersistentStates,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    panNumInfoClicked:(Boolean) -> Unit,
    controller: SoftwareKeyboardController?,
    validateAndSubmitData: () -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (isName: Boolean, text: String) -> Unit,


    ) {
    val context = LocalContext.current
    // Keyed on onValueChanged, so EditFields gets the same lambda instance across recompositions
    // until the caller passes a different callback.
    val updatedOnValueChanged =
        remember(onValueChanged) { { isName: Boolean, text: String -> onValueChanged(isName, text) } }
    EditFields(
        editDataStatusStates,
        panUiCommonPersistentStates,
        false,
        focusRequester,
        controller,
        validateAndSubmitData,
        onEditEnabled,
        updatedOnValueChanged
    )
    val compositionResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.locate_your_name)
    )
    val errorMessage = editDataStatusStates.panErrorMessage
    // An empty error message yields null, so no inline error is drawn.
    val inlineMessage =
        if (!editDataStatusStates.isPanValid && !editDataStatusStates.isDigiTapEnabled 
            && errorMessage.isNotEmpty()) errorMessage else null
    // Show the PAN error message while the PAN is invalid and DigiTap is not enabled
    inlineMessage?.let { message ->
        ShowInlineErrorMessage(
            errorMessage = getErrorMessage(message, context),
            horizontalPadding = 15.dp
        )
    }

    // Show success message once PAN verification is completed
    if (panUiCommonPersistentStates.panVerificationCompleted && !editDataStatusStates.isDigiTapEnabled) {
        ShowInlineErrorMessage(
            errorMessage = stringResource(id = R.string.pan_success_message),
            false,
            horizontalPadding = 15.dp,
            verticalPadding = 10.dp
        )
        // This runs in the composition body, so focus is cleared again on every recomposition
        // while verification is complete.
        focusManager.clearFocus()
    }

    if (!panUiCommonPersistentStates.panVerificationCompleted) if (isEditEnabled(
            false,
            editDataStatusStates
        )
    ){
        val interactionSource = remember { MutableInteractionSource() }
        // With indication set to null, tapping the animation shows no ripple.
        Box(modifier = Modifier.clickable(interactionSource = interactionSource, indication = null){
            // Taps are ignored while the PAN info is already shown, so panNumInfoClicked(true) is
            // not sent again.
            if (panUiCommonPersistentStates.isPanNumInfoShown) {
                return@clickable
            }
            panNumInfoClicked(true)
        }) {
            // A single iteration plays the animation once and then stops.
            LottieAnimation(
                composition = compositionResult.value,
                modifier = Modifier
                    .fillMaxWidth(0.6f),
                iterations = 1
            )
        }

    }
    // Request focus on the PAN field when editing becomes enabled
    LaunchedEffect(key1 = editDataStatusStates.isEditEnabledForPAN) {
        // The effect also runs on first composition and when the flag turns false, so focus is
        // requested only when it is true.
        if (editDataStatusStates.isEditEnabledForPAN) {
            focusRequester.requestFocus()
        }
    }
}
