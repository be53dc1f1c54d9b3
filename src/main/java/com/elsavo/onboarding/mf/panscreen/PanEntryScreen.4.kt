package com.elsavo.onboarding.mf.panscreen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.onboarding.commoncomponent.ClickableSpanComponent
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.onboarding.mf.panscreen.panstates.DataEditCompleteState
import com.elsavo.onboarding.mf.panscreen.panstates.NameUIPersistentStates
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCommonPersistentStates

/**
 * Tracks animation progress and places the tap target; the animation itself is not drawn here.
 */
@Composable
fun NameLottieAnimation(
    infoIconClicked: () -> Unit,
    animationCompleted: () -> Unit,
    visibility: Boolean
) {
    // The composition loads asynchronously and is null until ready, so progress stays at 0 and the
    // completion check below cannot fire before loading ends.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.digitapinfo)
    )
    val progress by animateLottieCompositionAsState(
        composition)
    val source = remember { MutableInteractionSource() }


    SetupInfoIconClick(infoIconClicked,visibility)
    // Reported at 90% rather than at 1.0. Nothing guards against repeats, and progress holds its
    // final value, so animationCompleted must tolerate being called on every later recomposition.
    if (progress >= 0.9f) {
        animationCompleted()
    }
}

@Composable
fun SetupInfoIconClick(
    infoIconClicked: () -> Unit,
    visibility: Boolean
){

    val source = remember { MutableInteractionSource() }
    // An empty full-size box over the area catches taps with no ripple; enabled = visibility keeps
    // it from taking taps while hidden.
    Box(
        modifier = Modifier.fillMaxSize()
            .clickable(
                interactionSource = source,
                indication = null,
                enabled = visibility,
                role = null,
                onClick = {
                    if (visibility)
                        infoIconClicked()
                }

            ),
            contentAlignment = Alignment.TopStart
    ) {

    }

}
@Composable
fun PanNameEnterField(
    editDataStates: DataEditCompleteState,
    commonPersistentStates: PanUiCommonPersistentStates,
    nameUIPersistentStates: NameUIPersistentStates,
    focusRequester: FocusRequester,
    onFaqClicked:(String)->Unit,
    controller: SoftwareKeyboardController?,
    validateAndSubmitData: () -> Unit,
    infoIconClicked: () -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (Boolean, String) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        EditFields(
            editDataStates,
            commonPersistentStates,
            true,
            focusRequester,
            controller?:null,
            validateAndSubmitData,
            onEditEnabled,
            { isValid, newValue -> onValueChanged(isValid, newValue) })

        // Shown only when the name is invalid and an error key is set.
        if (!editDataStates.isNameValid() && nameUIPersistentStates.nameErrorMessage.isNotEmpty()) {
            ShowInlineErrorMessage(getErrorMessage(nameUIPersistentStates.nameErrorMessage, context = context))
        }
        // Remembered outside the condition below, so the loaded composition survives changes to
        // panVerificationCompleted.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.digitapinfo)
        )
        // Assumes the application context is MyApplication; any other Application type throws
        // ClassCastException.
        val application: MyApplication = context.applicationContext as MyApplication
        if (nameUIPersistentStates.errorViewVisibility) {
            // Each pair is display text and the tag passed to onFaqClicked. The FAQ span is always
            // present. The support span, its connector text and the ending are added only when
            // chat is enabled, so the lists stay in step.
            val spanList = mutableListOf(
                Pair(stringResource(id = R.string.span1), stringResource(id = R.string.internal_faq_clicked)),
            )
            val middleString = arrayListOf<String>()
            if (application.isZohoChatEnabled()) {
                spanList.add(
                    Pair(
                        stringResource(id = R.string.span2),
                        stringResource(id = R.string.support_clicked)
                    )
                )
                middleString.add(stringResource(id = R.string.middleString))
            }

            val initialString = "${stringResource(id = R.string.initialString)}"
            val endvalue = if (application.isZohoChatEnabled()) "${stringResource(id = R.string.endvalue)}" else ""
            ClickableSpanComponent(
                startText = initialString,
                clickList = spanList,
                middleList = middleString,
                lastListItem = endvalue,
                onFaqClicked = { tag -> onFaqClicked(tag) },
                modifier = Modifier.padding(top = 18.dp)
            )
        }

        // The animation and its tap area show only until PAN verification completes, and play a
        // single time.
        if (!commonPersistentStates.panVerificationCompleted) {
            val source = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = { infoIconClicked() }
                ),
                contentAlignment = Alignment.TopStart
            ) {
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.fillMaxWidth(0.6f),
                    iterations = 1
                )
            }
        }
    }
}
