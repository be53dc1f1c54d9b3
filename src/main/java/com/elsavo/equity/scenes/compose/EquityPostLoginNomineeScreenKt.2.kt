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

@Composable
fun ShowNomineeCard(
    totalNomineeCount: Int,
    index: Int,
    nomineeInfo: NomineeInfoWithState,
    viewModel: EQPostLoginNomineeViewModel,
    isLoading: Boolean,
    changeAddressRedirection: (Boolean) -> Unit
) {

    val context = LocalContext.current
    var showGuardianName by remember { mutableStateOf(false) }
    var showPercentageError by remember { mutableStateOf(false) }
    var guardianAddressChanged by remember { mutableStateOf(false) }
    // Each lookup expects the form state to hold a field with this exact name. A missing field
    // gives null, and the cast to the non-null FormTextValidators type then throws.
    val nomineeNameState: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeName"
    } as FormTextValidators
    val nomineeDOBState: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeDOB"
    } as FormTextValidators
    val nomineeRelationShipState: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeRelationShip"
    } as FormTextValidators
    val nomineeSliderState: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeShareSlider"
    } as FormTextValidators
    val nomineeSliderText: FormTextValidators = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeShareSliderText"
    } as FormTextValidators


    // Keyed on nomineeInfo, so the form fields are refilled from the nominee model every time a
    // different NomineeInfoWithState is passed in. Edits stay in the model because the callbacks
    // below write back into nomineeInfo.nominee.
    LaunchedEffect(key1 = nomineeInfo) {
        nomineeInfo.nominee?.firstName?.let {
            nomineeNameState.value = it
        }
        val share = nomineeInfo.nominee?.percentage.toString()
        nomineeSliderState.value = share
        nomineeSliderText.value = share
        nomineeRelationShipState.value = nomineeInfo.nominee?.relationship ?: ""
        nomineeInfo.nominee?.dateOfBirth?.let {
            if (it.isEmpty()) {
                // An empty stored date puts the placeholder wording in as the field value. A
                // missing date clears the field instead.
                nomineeDOBState.value = "Nominee DOB"
            } else {
                // Converts the stored date into the display date, e.g. "1990-05-14" becomes "14
                // May 1990". onDOBChange converts it back in the other direction.
                val time = MFUtils.parseDate(
                    "yyyy-MM-dd", "dd MMM yyyy",
                    it
                )
                nomineeDOBState.value = time
            }
        } ?: run { nomineeDOBState.value = "" }

        //Load guardian details if exists

        nomineeInfo.nominee?.guardian?.firstName?.let {
            // Only a guardian with a non-empty first name reopens the guardian section on load.
            if (it.isNotEmpty()) {
                showGuardianName = true
            }
        }
    }


    ShowNomineeHeader(totalNomineeCount, index, {
        viewModel.deleteNominee(index)
        if (showGuardianName) {
            showGuardianName = false
        }
    })

    ShowNomineeNameText(
        formTextValidators = nomineeNameState,
        onNameChange = { name ->
            nomineeInfo.nominee?.firstName = name
            viewModel.validateNomineeName(nomineeInfo.formState, nomineeNameState.name)
        })

    Spacer(modifier = Modifier.height(7.dp))

    // Not keyed, so it keeps the value from the first composition even if the nominee count
    // changes later. It starts true for a lone nominee, so that card's first focus does not clear
    // the text.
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
        // The text change handler validates only when the text reaches exactly this many
        // characters.
        val maxLength = 3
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
                    updateNomineePercentage = { state ->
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
                        setEqStyle = { style ->
                            isDefaultSingleNominee = style
                        },
                        eqStyle = isDefaultSingleNominee,
                        updateNomineePercentage = { state ->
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
                    updateNomineePercentage = { state ->
                        showPercentageError = state
                    })
            }),
            singleLine = true,
            decorationBox = { innerTextField ->
                innerTextField()
                AddHorizontalSpace(20, Color.Black)
                Text(text = "%", color = darkGray, fontSize = 12.sp)
            }
        )

    }
    // A non-numeric share gives null here, and the slider then draws at 0. The remember is keyed
    // on the parsed value, so the local position resets whenever the stored share changes.
    val sliderPosition = nomineeSliderState.value.toFloatOrNull()
    var sliderValue by remember(sliderPosition) {
        mutableStateOf(sliderPosition)
    }

    var updateNomineePercentage by remember { mutableStateOf(false) }
    SliderValueHorizontal(
        value = (sliderValue ?: 0f),
        onValueChange = {
            sliderValue = it
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        thumbSize = DpSize(25.dp, 25.dp),
        thumbHeightMax = false,
        thumb = { modifier, fraction, _, _, _ ->
            sliderValue?.let {
                if (nomineeSliderText.value != it.toInt().toString()) {
                    // This will help not to execute the text field update when user updating text field
                    // and also helps to restrict update only when slider going to restrict for 5 %
                    if (nomineeSliderText.value.isNotEmpty() && nomineeSliderText.value.toInt() >= 5 &&
                        nomineeSliderText.value != it.toInt().toString()
                    ) {
                        nomineeSliderText.value = it.toInt().toString()
                        // This only raises a flag. The request itself is made further down in the
                        // same composition body.
                        updateNomineePercentage = true
                    }
                }
            }

            Box(
                modifier = Modifier
                    .height(8.dp)
                    .then(modifier)
            ) {
                Spacer(
                    modifier = Modifier
                        .background(UNSELECTEDGRAY, RoundedCornerShape(100))
                        .fillMaxHeight()
                        .then(modifier)
                )
                // The filled part covers this fraction of the track, e.g. 0.4 fills 40% of the
                // width.
                Spacer(
                    modifier = Modifier
                        .background(Brush.linearGradient(listOf(brandeisBlue, brandeisBlue, brandeisBlue)), RoundedCornerShape(100))
                        .fillMaxHeight()
                        .fillMaxWidth(fraction)
                        .then(modifier)
                )
            }

        },
        track = { _, _, _, _, _ -> }
    )

    // The flag is read and cleared in one pass, so each slider-driven change sends a single
    // update.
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

    if (showPercentageError) {
        ShowNomineeError()
    }


    // The DOB field writes the converted date back into the model and revalidates it. Turning off
    // the guardian toggle also drops the guardian object.
    ShowNomineeDOB(
        nomineeDOBState,
        viewModel,
        onDOBChange = { onDobSelection ->
            nomineeInfo.nominee?.dateOfBirth = MFUtils.parseDate("dd MMM yyyy", "yyyy-MM-dd", onDobSelection)
            viewModel.validateNomineeDOB(nomineeInfo.formState, nomineeDOBState.name)
        },
        onToggleNomineeGuardian = { showNomineeGuardian ->
            if (!showNomineeGuardian) {
                nomineeInfo.nominee?.guardian = null
            }
            showGuardianName = showNomineeGuardian
        }
    )

    Spacer(modifier = Modifier.height(5.dp))

    ShowEQNomineeRelationShip(
        formTextValidators = nomineeRelationShipState,
        viewModel,
        onRelationChange = { relation ->
            // Update the relationship in the ViewModel when the user selects a new relationship
            nomineeInfo.nominee?.relationship = relation
            viewModel.validateNomineeRelationShip(nomineeInfo.formState, nomineeRelationShipState.name)

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                keyboardController?.hide()
            }, 500)
        }
    )


    val changeGuardianAddressRequest = {
        guardianAddressChanged = !guardianAddressChanged
    }

    ShowEquityAddress(
        nominee = nomineeInfo.nominee,
        viewModel = viewModel,
        index = index,
        onAddressChangeRequest = changeGuardianAddressRequest,
        onAddressChangeRedirectionCancelRequest = {
            changeAddressRedirection.invoke(false)
        }
    )

    // This flag is consumed in the pass that reads it. Without a visible guardian section, the
    // guardian view is drawn only when a guardian object already exists.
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
        guardianAddressChanged = false
    }

    // Auto show guardian view
    if (!showGuardianName) {
        if (nomineeInfo.nominee?.guardian == null) {
            if (MFUtils.isMinor(nomineeInfo.nominee?.dateOfBirth ?: "")) {
                showGuardianName = true
            } else {
                // need to remove guardian details from State
                nomineeInfo.nominee?.guardian = null
                nomineeInfo.formState.fields =
                    viewModel.removeGuardianState(nomineeInfo.formState.fields)
            }
        } else {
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
}

/**
 * Sends the share for the nominee at index to the view model, or raises the error flag when the
 * text fails the length rule.
 */
private fun updateNomineePercentage(
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    sizeOfNominees: Int,
    shareText: FormTextValidators,
    updateNomineePercentage: (Boolean) -> Unit
) {
    // Any share text shorter than 5 characters raises the error flag and returns without calling
    // the view model. The one exception is "100" when there is a single nominee. For example, "40"
    // only raises the error, while "100" for a lone nominee is sent to updateNominee.
    if (shareText.value.length < 5 && !(sizeOfNominees ==1 && shareText.value =="100")) {
        updateNomineePercentage(true)
        return
    }
    // The loader callbacks are empty, so no loader is shown from this card. The error callback is
    // handed on for the view model to set.
    viewModel.updateNominee(
        index,
        shareText.value,
        updateNomineePercentage,
        onShowLoader = {
        },
        onHideLoader = {
        }
    )
}

/**
 * Tracks one edit session per focus: clears the text when it starts and commits the share when
 * focus leaves.
 */
private fun handleFocusChange(
    eventValue: FocusState,
    rememberedText: FormTextValidators,
    rememberedTextSlider: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    sizeOfNominees: Int,
    isLoading: Boolean,
    context: Context,
    setEqStyle: (Boolean) -> Unit,
    eqStyle: Boolean,
    updateNomineePercentage: (Boolean) -> Unit
) {
    // Gaining focus outside an edit session clears the text so a fresh share can be typed, then
    // marks the session as started.
    if (eventValue.isFocused && !eqStyle){
        rememberedText.value = ""
        setEqStyle(true)
    }
    // Losing focus ends the edit session and commits the typed share. A value of 5 or more is
    // sent. A value below 5 shows a toast and restores the text from the slider field, or "0" when
    // that is empty. Non-numeric or empty text is sent as null.
    if (!eventValue.isFocused && eqStyle) {
        val shareNumber = rememberedText.value.toIntOrNull()

        // While loading, nothing is sent or restored, but the edit session still ends below.
        if (!isLoading) {
            if (shareNumber != null) {
                if (shareNumber >= 5) {
                    handleValidRequest(rememberedTextSlider, rememberedText, viewModel, index, sizeOfNominees, shareNumber, updateNomineePercentage)
                } else {
                    context.makeToast("Minimum percentage for each nominee is 5%.", false)
                    rememberedText.value = rememberedTextSlider.value.ifEmpty { "0" }
                }
            } else {
                handleValidRequest(rememberedTextSlider, rememberedText, viewModel, index, sizeOfNominees,null,updateNomineePercentage)
            }
        }

        setEqStyle(false)
    }
}

/**
 * Handles each keystroke in the share field and validates once the text reaches maxAllowedSplit
 * characters.
 */
private fun handleSliderTextChange(
    value: String,
    rememberedText: FormTextValidators,
    rememberedTextSlider: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    sizeOfNominees: Int,
    maxAllowedSplit: Int = 3,
    context: Context,
    updateNomineePercentage: (Boolean) -> Unit
) {
    // Only text of exactly maxAllowedSplit characters is checked. Shorter text is stored as typed
    // without sending anything. With 3, "100" is sent, while "150" or "1.5" shows a toast and
    // resets the text to "0".
    when (value.length) {
        maxAllowedSplit -> {
            val shareInt = value.toIntOrNull()
            if (shareInt != null) {
                if (shareInt <= 100) {
                    // The error flag is raised before the request, so it stays on unless the view
                    // model's callback clears it.
                    updateNomineePercentage(true)
                    handleValidRequest(rememberedTextSlider, rememberedText, viewModel, index, sizeOfNominees,value.toIntOrZero(), updateNomineePercentage)
                    rememberedText.value = value
                } else {
                    context.makeToast("nomineePercentageBound", false)
                    rememberedText.value = "0"
                }
            } else {
                context.makeToast("nomineePercentageBound", false)
                rememberedText.value = "0"
            }
        }
        else -> {
            rememberedText.value = value
        }
    }
}

/**
 * Commits the typed share when Done is pressed, applying the 100 maximum to 3-character values and
 * the 5 minimum to shorter ones.
 */
private fun handleKeyboardDone(
    rememberedText: FormTextValidators,
    rememberedTextSlider: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    sizeOfNominees: Int,
    context: Context,
    softwareKeyboardController: SoftwareKeyboardController?,
    updateNomineePercentage: (Boolean) -> Unit
) {
    // For the Done key, a 3-character value must be 100 or less. A 1–2 character value must be at
    // least 5, e.g. "3" only shows a toast and keeps the text, while "25" is sent. Any other
    // length, including empty, is sent as null.
    when (rememberedText.value.length) {
        3 -> {
            val shareInt = rememberedText.value.toIntOrNull()
            if (shareInt != null) {
                if (shareInt <= 100) {
                    handleValidRequest(rememberedTextSlider, rememberedText, viewModel, index, sizeOfNominees,shareInt, updateNomineePercentage)
                } else {
                    context.makeToast("nomineePercentageBound", false)
                    rememberedText.value = "0"
                }
            } else {
                context.makeToast("nomineePercentageBound", false)
                rememberedText.value = "0"
            }
        }
        1, 2 -> {
            val shareInt = rememberedText.value.toIntOrNull()
            if (shareInt != null) {
                if (shareInt >= 5) {
                    handleValidRequest(rememberedTextSlider, rememberedText, viewModel, index, sizeOfNominees,shareInt, updateNomineePercentage)
                } else {
                    context.makeToast("Minimum Percentage for each nominee is 5%.", false)
                }
            } else {
                handleValidRequest(rememberedTextSlider, rememberedText, viewModel, index, sizeOfNominees,null, updateNomineePercentage)
            }
        }
        else -> {
            handleValidRequest(rememberedTextSlider, rememberedText, viewModel, index, sizeOfNominees,null,  updateNomineePercentage)
        }
    }

    // The keyboard is hidden on every path, including the toast-only ones.
    softwareKeyboardController?.hide()
}

/**
 * Writes the share into the slider field, then sends the text field's value as the nominee's
 * percentage.
 */
private fun handleValidRequest(
    rememberedTextSlider: FormTextValidators,
    rememberedText: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    sizeOfNominees: Int,
    shareText: Int?,
    updateNomineePercentage: (Boolean) -> Unit,
) {
    // The slider field is set before the update runs, so the slider and the text agree when the
    // request is made.
    rememberedTextSlider.value = shareText.toString()
    updateNomineePercentage(viewModel, index, sizeOfNominees, rememberedText, updateNomineePercentage)
}

@SuppressLint("SuspiciousIndentation")
@Composable
private fun showNomineeGuardianView(
    nomineeInfo: NomineeInfoWithState,
    index: Int,
    viewModel: EQPostLoginNomineeViewModel,
    changeAddressRedirection: (Boolean) -> Unit,
) {
    // first() throws when the field is absent. The guardian fields must therefore be in the form
    // state whenever this view is composed, which matters because the adult path above removes
    // them.
    val eqGuardianName = nomineeInfo!!.formState.fields.first {
        it.name == NOMINEE_GUARDIAN_FIRST_NAME
    } as FormTextValidators

    val eqGuardianRelation = nomineeInfo!!.formState.fields.first {
        it.name == NOMINEE_GUARDIAN_RELATIONSHIP
    } as FormTextValidators

    val eqGuardianPanNumber = nomineeInfo!!.formState.fields.first {
        it.name == NOMINEE_GUARDIAN_PAN
    } as FormTextValidators

    val showAddress = remember { mutableStateOf(false) }

    ShowGuardianText(
        formTextValidators = eqGuardianName,
        onNameChange = { name ->
            nomineeInfo.nominee?.guardian?.firstName = name
            viewModel.validateNomineeName(nomineeInfo.formState, eqGuardianName.name)
        }
    )
    Spacer(modifier = Modifier.height(5.dp))

    ShowPAN(
        formTextValidators = eqGuardianPanNumber,
        onPANChange = { PAN ->
            nomineeInfo.nominee?.guardian?.pan = PAN
            viewModel.validateNomineePAN(nomineeInfo.formState, eqGuardianPanNumber.name)
        }
    )

    Spacer(modifier = Modifier.height(5.dp))

    ShowEQNomineeRelationShip(
        formTextValidators = eqGuardianRelation,
        viewModel,
        onRelationChange = { relation ->
            // Update the relationship in the ViewModel when the user selects a new relationship
            nomineeInfo.nominee?.guardian?.relationShip = relation
            viewModel.validateNomineeRelationShip(nomineeInfo.formState, eqGuardianRelation.name)
            if (showAddress.value) showAddress.value = !showAddress.value
        }
    )

    // The guardian address is shown only when a guardian object exists. Otherwise only the local
    // panel flag is set.
    if (nomineeInfo.nominee?.guardian != null) {
        ShowEquityAddress(
            nominee = nomineeInfo.nominee!!,
            viewModel = viewModel,
            index = index,
            onAddressChangeRequest = {},
            onAddressChangeRedirectionCancelRequest = {
                changeAddressRedirection.invoke(false)
            }
        )
    } else {
        // Need to show guardian address
        showAddress.value = true
    }

}

/**
 * Shows the address-mismatch dialog while its flag is set and routes the user's choice to one of
 * the two callbacks.
 */
@Composable
private fun ShowEquityAddress(
    nominee: OBInvestorNomineeInfo?,
    viewModel: EQPostLoginNomineeViewModel,
    index: Int,
    onAddressChangeRequest: () -> Unit,
    onAddressChangeRedirectionCancelRequest: () -> Unit
) {
    val showAddressMismatchPopUp = remember { mutableStateOf(false) }

    // Confirming calls onAddressChangeRequest. Cancelling, tapping outside or pressing back calls
    // the cancel callback instead.
    if (showAddressMismatchPopUp.value) {
        AddressMismatchDialog(onDismiss = { clickFlag ->
            showAddressMismatchPopUp.value = false
            if (clickFlag) {
                onAddressChangeRequest()
            } else {
                onAddressChangeRedirectionCancelRequest()
            }
        })
    }
}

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
                append(stringResource(id = R.string.change_address_from_source_message))

            }
            Text(text = annotatedString, style = mobileNumberTextStyle)
        }
    )
}

@Composable
fun ShowGuardianText(
    formTextValidators: FormTextValidators,
    onNameChange: (String) -> Unit,
    isGuardianViewEnabled: Boolean = false,
) {

    Text(
        text = stringResource(id = R.string.name_as_in_aadhar),
        modifier = Modifier
            .fillMaxWidth(),
        textAlign = TextAlign.Start,
        color = slateGray,
        style = mobileNumberTextStyle
    )

    AddVerticalSpace(5, Color.Black)

    TextFieldWithIndicator(
        value = formTextValidators.value,
        onValueChange = { newValue ->
            onNameChange(newValue)
        },
        modifier = Modifier.fillMaxWidth(),
        placeholder = {},
        singleLine = true,
        textStyle = mobileNumberTextStyle.copy(textAlign = TextAlign.Center),
        readOnly = isGuardianViewEnabled,
        showIndicator = formTextValidators.value.isNotEmpty(),
        isValid = formTextValidators.state == BaseState.ValidState,
        indicatorContentDescription = "Indicator",
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text
        ),
        keyboardActions = KeyboardActions(
            onNext = {}
        ),
        onCloseKeyboardEvent = {}
    )
}


@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun ShowNomineeDOB(
    formTextValidators: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    onDOBChange: (String) -> Unit,
    onToggleNomineeGuardian: (Boolean) -> Unit
) {
    val isDatePickerVisible = remember { mutableStateOf(false) }
    // Not keyed, so this display value keeps its first value. Later changes to the field reach it
    // only through the dialog buttons.
    val nomineeDOB = remember { mutableStateOf(formTextValidators.value) }
    val localDimens = LocalDimens.current
    // Starts hidden and is set only by the date picker, so the minor checkbox row appears only
    // after a date is picked in this composition.
    val isGuardianRequired = remember { mutableStateOf(false) }

    Column {
        Text(
            text = stringResource(R.string.nominee_dob),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            color = slateGray,
            style = mobileNumberTextStyle
        )
        AddVerticalSpace(5, Color.Black)
        // The field is disabled, so taps reach only the clickable modifier, which opens the
        // picker. An empty display value shows the error message.
        TextFieldWithIndicator(
            value = nomineeDOB.value,
            onValueChange = { newValue ->
                nomineeDOB.value = newValue
            },
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    isDatePickerVisible.value = true
                    formTextValidators.showValidationIndicator = true
                },
            placeholder = { Text("Nominee DOB", fontSize = 12.sp, color = light_gray) },
            singleLine = true,
            textStyle = mobileNumberTextStyle.copy(textAlign = TextAlign.Center),
            readOnly = true,
            showIndicator = formTextValidators.value.isNotEmpty(),
            isValid = formTextValidators.state == BaseState.ValidState,
            indicatorContentDescription = "Indicator",
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription = "Calendar",
                    tint = darkSilver,
                    modifier = Modifier.size(localDimens.dmdDropDownSize)
                )
            },
            enabled = false,
            isError = nomineeDOB.value.isEmpty(),
            errorMessage = "Please select a valid DOB",
            onCloseKeyboardEvent = {})
    }

    AnimatedVisibility(
        visible = isGuardianRequired.value,
        enter = slideInVertically(initialOffsetY = { -it }) + fadeIn()
    ) {
        Column {
            AddVerticalSpace(10, Color.Black)

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Always drawn ticked. Only unticking is reported, and it turns the guardian off.
                Checkbox(
                    colors = CheckboxDefaults.colors(checkedColor = primaryColorBlue),
                    checked = true,
                    onCheckedChange = {
                        if (!it) {
                            onToggleNomineeGuardian(it)
                        }
                    },
                    modifier = Modifier.size(18.dp)
                )

                AddHorizontalSpace(10, Color.Black)

                Text(
                    text = stringResource(id = R.string.is_nominee_minor),
                    color = mineralGray, fontSize = 13.sp, style = buttonTextBlackStyle
                )
            }

            AddVerticalSpace(5, color = Color.Black)

            HorizontalDivider(color = antiFlashWhite)
        }
    }


    val showDatePickerState = rememberDialogState()
    if (isDatePickerVisible.value) {
        MaterialDialog(
            dialogState = showDatePickerState,
            properties = DialogProperties(
                dismissOnClickOutside = true,
                dismissOnBackPress = true
            ),
            backgroundColor = Color.White,
            onCloseRequest = { },
            buttons = {
                positiveButton(res = R.string.ok, textStyle = buttonTextBlackStyle) {
                    // An empty picker result clears the field and returns it to idle without
                    // calling onDOBChange.
                    if (showDatePickerState.result.orNull().isNullOrEmpty()) {
                        formTextValidators.value = ""
                        formTextValidators.state = BaseState.IdleState
                    } else {
                        // The model and its validation are updated before the minor check, so the
                        // guardian toggle acts on the new date.
                        onDOBChange(showDatePickerState.result.orNull().toString())
                        nomineeDOB.value = showDatePickerState.result.orNull().toString()
                        if (MFUtils.isMinor(showDatePickerState.result.orNull().toString())) {
                            isGuardianRequired.value = true
                            onToggleNomineeGuardian(true)
                        } else {
                            isGuardianRequired.value = false
                            onToggleNomineeGuardian(false)
                        }
                    }
                    isDatePickerVisible.value = false
                }
                negativeButton(res = R.string.cancel, textStyle = buttonTextStyle) {
                    // Cancel puts the display back to the field's current value.
                    if (formTextValidators.value.isEmpty()) {
                        nomineeDOB.value = ""
                    } else {
                        nomineeDOB.value = formTextValidators.value
                    }
                    isDatePickerVisible.value = false
                }
            }) {
            // With no stored DOB and a major user, the picker opens on the date from
            // getCurrentDateWithMinusMonth. A blank value falls back to getEtfCurrentDate.
            var currentDob = formTextValidators.value
            if (currentDob.isEmpty() && MFUtils.isUserMajor()) {
                currentDob = MFUtils.getCurrentDateWithMinusMonth(majorible = true)
            }

            datepicker(
                currentDob.ifBlank {
                    MFUtils.getEtfCurrentDate()
                },
                PickerStyle.Wheel
            ) {
            }
        }
    }
}

@Composable
fun ShowEQNomineeRelationShip(
    formTextValidators: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    onRelationChange: (String) -> Unit
) {
    var showDialog by remember { mutableStateOf(false) }
    // Not keyed, so it keeps its first value and is then updated only by a selection from the
    // sheet.
    val relationship = remember { mutableStateOf(formTextValidators.value) }

    val localDimens = LocalDimens.current


    Column {
        Text(
            text = stringResource(
                R.string.nominee_relationship
            ),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            color = slateGray,
            style = mobileNumberTextStyle
        )
        AddVerticalSpace(5, Color.Black)
        TextFieldWithIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Tapping opens the sheet and turns on the validation indicator for this
                    // field.
                    showDialog = true
                    formTextValidators.showValidationIndicator = true
                },
            value = relationship.value,
            onValueChange = { newValue ->
                onRelationChange(newValue)
                relationship.value = newValue
            },
            placeholder = { Text(text = "Nominee Relationship", color = light_gray) },
            readOnly = true,
            singleLine = true,
            textStyle = mobileNumberTextStyle,
            showIndicator = formTextValidators.value.isNotEmpty(),
            isValid = formTextValidators.state == BaseState.ValidState,
            indicatorContentDescription = "Indicator"
        )

    }

    ListBottomSheetComponent(
        modifier = Modifier.zIndex(200f),
        data = viewModel.getAllRelationsData(),
        onDismiss = { showDialog = false },
        onApply = { selectedRelations ->
            // Get the selected relation, as only one can be selected in single select mode
            if (showDialog) {
                // A selection is applied only while this field's sheet is open. The first selected
                // item is used, since the sheet is single-select.
                selectedRelations.map { selectedItem ->
                    onRelationChange(selectedRelations.first())
                    relationship.value = selectedRelations.first()
                }
            }
        },
        icon = R.drawable.ic_caret_right,
        mFSearchItemList = emptyList(),
        searchData = "",
        getSelectedRelations = {},
        bottomSheetDataType = TFPBottomSheetDataType.RADIO,
        radioButtonSize = localDimens.mdRadioButtonSize,
        showSearchField = false,
        bottomSheetTitle = com.fiadvisor.R.string.relationship,
        isSheetVisible = showDialog
    )
}

@Composable
fun ShowPAN(
    formTextValidators: FormTextValidators,
    onPANChange: (String) -> Unit,
    isGuardianViewEnabled: Boolean = false,
) {
    Text(
        text = stringResource(id = R.string.pan_card_details),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start,
        color = slateGray,
        style = mobileNumberTextStyle
    )
    AddVerticalSpace(5, Color.Black)
    TextFieldWithIndicator(
        value = formTextValidators.value,
        onValueChange = { newValue ->
            onPANChange(newValue)
        },
        singleLine = true,
        textStyle = mobileNumberTextStyle,
        showIndicator = formTextValidators.value.isNotEmpty(),
        isValid = formTextValidators.state == BaseState.ValidState,
        indicatorContentDescription = "Indicator",
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text
        ),
        keyboardActions = KeyboardActions(
            onNext = {}
        ),
        onCloseKeyboardEvent = {},
        readOnly = isGuardianViewEnabled
    )
}
