/*
 * Renders one nominee's editable card in an onboarding flow, plus a dialog asking whether to
 * change an address at its source. ShowNomineeCard looks up named validator fields in the
 * nominee's form state and seeds them from the nominee model. It then wires the name, share, date
 * of birth, relationship and address inputs so that each edit writes back into the nominee object
 * and asks the view model to validate that field. The share percentage is kept in two fields, a
 * text value and a slider value, which the text handlers and the slider track keep in step.
 * Whether the guardian section shows depends on local flags, an existing guardian and a minor
 * check on the stored date of birth.
 */
package com.elsavo.equity.scenes.compose

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import com.fiadvisor.R
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.onboarding.mf.nominee.ShowNomineeError
import com.elsavo.onboarding.mf.nominee.ShowNomineeHeader
import com.elsavo.onboarding.mf.nominee.ShowNomineeNameText
import com.elsavo.theme.antiFlashWhite
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.buttonTextBlackStyle
import com.elsavo.theme.buttonTextStyle
import com.elsavo.theme.darkGray
import com.elsavo.theme.darkSilver
import com.elsavo.theme.light_gray
import com.elsavo.theme.mineralGray
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.pinkColor
import com.elsavo.theme.primaryColorBlue
import com.elsavo.theme.slateGray
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.UNSELECTEDGRAY
import com.elsavo.util.SliderValueHorizontal

/**
 * Builds the card for the nominee at position index out of totalNomineeCount.
 * changeAddressRedirection is passed on to the guardian view, and the address section always calls
 * it with false.
 */
@Composable
fun ShowNomineeCard(
    totalNomineeCount: Int,
    index: Int,
    nomineeInfo: NomineeInfoWithState,
    viewModel: EQPostLoginNomineeViewModel,
    isLoading: Boolean,
    changeAddressRedirection: (Boolean) -> Unit
) {

    // Read here because the share handlers run inside plain lambdas, where LocalContext cannot be
    // read.
    val context = LocalContext.current
    // Turned on by an existing guardian name, by the minor callback from the date-of-birth picker,
    // or by the automatic minor check further down. It is turned off by the date-of-birth callback
    // or when this nominee is deleted.
    var showGuardianName by remember { mutableStateOf(false) }
    var showPercentageError by remember { mutableStateOf(false) }
    // Flipped by the address checkbox and used for a single composition, after which the guardian
    // block resets it.
    var guardianAddressChanged by remember { mutableStateOf(false) }
    // Each lookup applies a non-null cast to firstOrNull. The form state must therefore hold a
    // field with this exact name, or the cast throws during composition.
    val nomineeNameState: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeName"
    } as FormTextValidators
    val nomineeDOBState: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeDOB"
    } as FormTextValidators
    val nomineeRelationShipState: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeRelationShip"
    } as FormTextValidators
    // The share is kept in two fields: nomineeShareSlider feeds the slider position, and
    // nomineeShareSliderText holds the typed text.
    val nomineeSliderState: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeShareSlider"
    } as FormTextValidators
    val nomineeSliderText: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeShareSliderText"
    } as FormTextValidators


    // Keyed on the nomineeInfo instance, so seeding runs on first composition and again only when
    // a different instance is passed in. Edits made in place to the same instance do not relaunch
    // it.
    LaunchedEffect(key1 = nomineeInfo) {
        nomineeInfo.nominee?.firstName?.let {
            nomineeNameState.value = it
        }
        // If the nominee or its percentage is null, toString on the nullable value yields the text
        // "null". Both share fields receive it, and the slider then parses it to null and draws at
        // 0.
        val share = nomineeInfo.nominee?.percentage.toString()
        nomineeSliderState.value = share
        nomineeSliderText.value = share
        nomineeRelationShipState.value = nomineeInfo.nominee?.relationship ?: ""
        // The date is stored as yyyy-MM-dd and shown as dd MMM yyyy, so a stored "2010-03-05" is
        // shown as "05 Mar 2010". An empty stored date shows the "Nominee DOB" placeholder, while
        // a missing nominee or a null date leaves the field empty.
        nomineeInfo.nominee?.dateOfBirth?.let {
            if (it.isEmpty()) {
                nomineeDOBState.value = "Nominee DOB"
            } else {
                val time = MFUtils.parseDate(
                    "yyyy-MM-dd", "dd MMM yyyy",
                    it
                )
                nomineeDOBState.value = time
            }
        } ?: run { nomineeDOBState.value = "" }

        //Load guardian details if exists

        nomineeInfo.nominee?.guardian?.firstName?.let {
            // This only switches the guardian section on. A blank guardian name leaves the flag as
            // it was.
            if (it.isNotEmpty()) {
                showGuardianName = true
            }
        }
    }


    // The delete callback removes this index through the view model and also clears the local
    // guardian flag.
    ShowNomineeHeader(totalNomineeCount, index, {
        viewModel.deleteNominee(index)
        if (showGuardianName) {
            showGuardianName = false
        }
    })

    // Each keystroke is written straight into the nominee model and then validated by field name.
    ShowNomineeNameText(
        state = nomineeNameState,
        onValueChanged = { name ->
            nomineeInfo.nominee?.firstName = name
            viewModel.validateNomineeName(nomineeInfo.formState, nomineeNameState.name)
        })

    Spacer(modifier = Modifier.height(7.dp))

    // Seeded from the count at first composition only. Later changes come through the
    // isDefaultNominee callback of the focus handler.
    var isDefaultSingleNominee by remember { mutableStateOf(totalNomineeCount == 1) }
    val keyboardController = LocalSoftwareKeyboardController.current

    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.share),
            modifier = Modifier.padding(top = 13.dp),
            color = darkSilver, fontSize = 15.sp, style = mobileNumberTextStyle
        )
        // Three characters are enough for "100", the largest whole percentage.
        val maxLength = 3
        // Typing, focus changes and the Done action all go through shared handlers that receive
        // the same text and slider pair, index and count. Each handler reports a percentage error
        // by setting showPercentageError.
        BasicTextField(
            value = nomineeSliderText.value,
            onValueChange = { newText ->
                handleSliderTextChange(
                    newText,
                    nomineeSliderText,
                    nomineeSliderState,
                    viewModel,
                    index,
                    totalNomineeCount,
                    maxLength,
                    context = context,
                    onError = { state ->
                        showPercentageError = state
                    })
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .onFocusEvent { focusState ->
                    handleFocusChange(
                        focusState,
                        nomineeSliderText,
                        nomineeSliderState,
                        viewModel,
                        index,
                        totalNomineeCount,
                        isLoading,
                        context,
                        isDefaultNominee = { style ->
                            isDefaultSingleNominee = style
                        },
                        isDefaultSingleNominee = isDefaultSingleNominee,
                        onError = { state ->
                            showPercentageError = state
                        })
                },
            textStyle = termsConditionTextStyle.copy(textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                handleKeyboardDone(
                    nomineeSliderText,
                    nomineeSliderState,
                    viewModel,
                    index,
                    totalNomineeCount,
                    context,
                    keyboardController,
                    onError = { state ->
                        showPercentageError = state
                    })
            }),
            singleLine = true,
            decorationBox = { innerTextField ->
                innerTextField()
                Spacer(modifier = Modifier.width(20.dp))
                Text(text = "%", color = darkGray, fontSize = 12.sp)
            }
        )

    }
    // Empty or non-numeric slider text parses to null, and the slider then draws at 0f.
    val sliderPosition = nomineeSliderState.value.toFloatOrNull()
    // Keyed on the parsed position, so whenever the slider state field changes, the local drag
    // value resets to it. Dragging itself changes only this local value.
    var sliderValue by remember(sliderPosition) {
        mutableStateOf(sliderPosition)
    }

    // Set inside the track lambda and read on the next composition below. This moves the
    // view-model update out of the drawing code.
    var updateNomineePercentage by remember { mutableStateOf(false) }
    SliderValueHorizontal(
        value = (sliderValue ?: 0f),
        onValueChange = {
            sliderValue = it
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        thumbSizeInDp = DpSize(25.dp, 25.dp),
        thumbHeightMax = false,
        track = { modifier, fraction, _, _, _ ->
            sliderValue?.let {
                // Runs each time the track is drawn. It copies the slider into the text only when
                // the current text is non-empty, at least 5, and different. For example, text "40"
                // with the slider at 37.6 becomes "37" and flags an update, while text "3" or ""
                // is left untouched.
                if (nomineeSliderText.value != it.toInt().toString()) {
                    // This will help not to execute the text field update when user updating text field
                    // and also helps to restrict update only when slider going to restrict for 5 %
                    if (nomineeSliderText.value.isNotEmpty() && nomineeSliderText.value.toInt() >= 5 &&
                        nomineeSliderText.value != it.toInt().toString()
                    ) {
                        nomineeSliderText.value = it.toInt().toString()
                        updateNomineePercentage = true
                    }
                }
            }

            Box(
                modifier = Modifier
                    .height(8.dp)
                    .then(modifier)
            ) {
                // The full-width gray background of the track.
                Spacer(
                    modifier = Modifier
                        .background(UNSELECTEDGRAY, RoundedCornerShape(100))
                        .fillMaxHeight()
                        .then(modifier)
                )
                // The filled part of the track. It is sized by fraction, so a fraction of 0.4
                // fills 40% of the width.
                Spacer(
                    modifier = Modifier
                        .background(Brush.linearGradient(listOf(brandeisBlue, brandeisBlue, brandeisBlue)), RoundedCornerShape(100))
                        .fillMaxHeight()
                        .fillMaxWidth(fraction)
                        .then(modifier)
                )
            }

        },
        thumb = { modifier, _, _, _, _ ->
            Spacer(
                modifier = modifier.background(brandeisBlue, RoundedCornerShape(100))
            )
        }
    )

    // Runs during composition and clears the flag straight after, so each slider-driven text
    // change triggers one update.
    if (updateNomineePercentage) {
        updateNomineePercentage(
            viewModel,
            index,
            totalNomineeCount,
            nomineeSliderText
        ) { errorState ->
            showPercentageError = errorState
        }
        updateNomineePercentage = false
    }

    // Stays visible until a handler reports false.
    if (showPercentageError) {
        ShowNomineeError()
    }


    // The picker returns the display format, which is converted back to yyyy-MM-dd before storing,
    // the reverse of the seeding step. A non-minor result drops any guardian object and hides the
    // guardian section.
    ShowNomineeDOB(
        nomineeDOBState,
        viewModel,
        onDobSelection = { onDobSelection ->
            nomineeInfo.nominee?.dateOfBirth = MFUtils.parseDate("dd MMM yyyy", "yyyy-MM-dd", onDobSelection)
            viewModel.validateNomineeDOB(nomineeInfo.formState, nomineeDOBState.name)
        },
        isNomineeMinor = { showNomineeGuardian ->
            if (!showNomineeGuardian) {
                nomineeInfo.nominee?.guardian = null
            }
            showGuardianName = showNomineeGuardian
        }
    )

    Spacer(modifier = Modifier.height(5.dp))

    // The chosen relationship is stored and validated, and the keyboard is hidden 500 ms later on
    // the main looper.
    ShowEQNomineeRelationShip(
        nomineeRelationShipState,
        viewModel,
        onRelationSelection = { relation ->
            // Update the relationship in the ViewModel when the user selects a new relationship
            nomineeInfo.nominee?.relationship = relation
            viewModel.validateNomineeRelationShip(nomineeInfo.formState, nomineeRelationShipState.name)

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                // keyboardController may be null, in which case nothing is hidden.
                keyboardController?.hide()
            }, 500)
        }
    )


    // Each checkbox click flips the flag, and the guardian block below consumes it.
    val changeGuardianAddressRequest = {
        guardianAddressChanged = !guardianAddressChanged
    }

    // This section's redirection callback always reports false to the parent.
    ShowEquityAddress(
        info = nomineeInfo.nominee,
        viewModel = viewModel,
        index = index,
        isCheckBoxClicked = changeGuardianAddressRequest,
        changeAddressRedirection = {
            changeAddressRedirection.invoke(false)
        }
    )

    // On a checkbox toggle, the guardian view shows when the guardian flag is on, or when the flag
    // is off but a guardian object already exists. The toggle is then reset.
    if (guardianAddressChanged) {
        if (!showGuardianName) {
            if (nomineeInfo.nominee?.guardian != null) {
                showNomineeGuardianView(
                    nomineeInfo = nomineeInfo,
                    index = index,
                    viewModel = viewModel,
                    changeAddressRedirection = changeAddressRedirection,
                )
            }
        } else {
            showNomineeGuardianView(
                nomineeInfo = nomineeInfo,
                index = index,
                viewModel = viewModel,
                changeAddressRedirection = changeAddressRedirection,
            )
        }
        // Resetting this state triggers another composition, in which the other branches decide
        // what shows.
        guardianAddressChanged = false
    } else if (!showGuardianName) {
        // Auto show guardian view
        if (nomineeInfo.nominee?.guardian == null) {
            // A nominee without a guardian is checked by stored birth date, with a missing date
            // passed as "". If the nominee is a minor, the flag is turned on and the last branch
            // shows the guardian view on the next composition. Otherwise the guardian validator
            // fields are pruned from the form state.
            if (MFUtils.isMinor(nomineeInfo.nominee?.dateOfBirth ?: "")) {
                showGuardianName = true
            } else {
                // need to remove guardian details from State
                nomineeInfo.nominee?.guardian = null
                // The view model returns the list without the guardian fields, and the form state
                // is reassigned to that list.
                nomineeInfo.formState.fields =
                    viewModel.removeGuardianState(nomineeInfo.formState.fields)
            }
        } else {
            // An existing guardian is shown even while the local flag is off.
            showNomineeGuardianView(
                nomineeInfo = nomineeInfo,
                index = index,
                viewModel = viewModel,
                changeAddressRedirection = changeAddressRedirection,
            )
        }
    } else {
        // The flag is on, so the guardian view is always shown here.
        showNomineeGuardianView(
            nomineeInfo = nomineeInfo,
            index = index,
            viewModel = viewModel,
            changeAddressRedirection = changeAddressRedirection,
        )
    }
}

/**
 * Calls onDismiss with true only from the confirm button. Tapping outside, pressing back and the
 * dismiss button all pass false.
 */
@Composable
fun AddressMismatchDialog(onDismiss: (Boolean) -> Unit) {
    AlertDialog(
        modifier = Modifier.fillMaxWidth(0.8f),
        onDismissRequest = { onDismiss(false) },
        confirmButton = {
            Button(
                onClick = { onDismiss(true) },
                colors = ButtonDefaults.buttonColors(containerColor = Color.Blue)
            ) {
                // The confirm label uses pinkColor on a Color.Blue button.
                Text(
                    text = stringResource(id = R.string.change_address_from_source),
                    style = termsConditionTextStyle.copy(color = pinkColor)
                )
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = { onDismiss(false) },
                border = BorderStroke(width = 1.dp, color = Color.Blue)
            ) {
                Text(
                    text = stringResource(id = R.string.never_mind),
                    style = termsConditionTextStyle.copy(color = primaryColorBlue)
                )
            }
        },
        title = { Text("") },
        text = {
            val annotatedString = buildAnnotatedString {
                // A single plain resource string is appended, with no styled spans.
                append(stringResource(id = R.string.change_address_from_source_message))

            }
            Text(text = annotatedString, style = mobileNumberTextStyle)
        }
    )
}
