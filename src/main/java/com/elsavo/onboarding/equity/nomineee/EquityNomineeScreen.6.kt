package com.elsavo.onboarding.equity.nomineee

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.onboarding.mf.nominee.ShowNomineeError
import com.elsavo.onboarding.mf.nominee.ShowNomineeHeader
import com.elsavo.onboarding.mf.nominee.ShowNomineeNameText
import com.elsavo.theme.UNSELECTEDGRAY
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.darkSilver
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.util.SliderValueHorizontal

/**
 * Shows one nominee card: name, share percentage with its slider, date of birth,
 * relationship, address and the guardian section when needed.
 */
@Composable
fun ShowNomineeCard(
    totalNomineeCount: Int,
    index: Int,
    nomineeInfo: NomineeInfoWithState,
    viewModel: EquityNomineeViewModel,
    isLoading: Boolean,
    changeAddressRedirection: (Boolean) -> Unit
) {
    val context = LocalContext.current
    var showGuardianName by remember { mutableStateOf(false) }
    var showPercentageError by remember { mutableStateOf(false) }
    var guardianAddressChanged by remember { mutableStateOf(false) }

    // Each of the five lookups casts a possibly null result to a non-null type, so the form must
    // already hold a field with each of these names or composing the card throws.
    val nomineeNameState = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeName"
    } as FormTextValidators

    val nomineeDOBState = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeDOB"
    } as FormTextValidators

    val nomineeRelationShipState = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeRelationShip"
    } as FormTextValidators

    val nomineeSliderState = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeShareSlider"
    } as FormTextValidators

    val nomineeSliderText = nomineeInfo.formState.fields.firstOrNull {
        it.name == "nomineeShareSliderText"
    } as FormTextValidators

    // Keyed on the nominee object, so the form fields are refilled from the model only when a
    // different nominee instance is passed in, not on every recomposition.
    LaunchedEffect(key1 = nomineeInfo) {
        nomineeInfo.nominee?.firstName?.let { nomineeNameState.setValue(it) }
        nomineeSliderState.setValue(nomineeInfo.nominee?.percentage.toString())
        nomineeSliderText.setValue(nomineeInfo.nominee?.percentage.toString())
        nomineeRelationShipState.setValue(
            nomineeInfo.nominee?.relationship ?: ""
        )
        // A null date leaves the field empty and an empty date shows the "Nominee DOB"
        // placeholder. Otherwise the stored yyyy-MM-dd value is shown as dd MMM yyyy, for example
        // "1990-04-05" becomes "05 Apr 1990".
        nomineeDOBState.setValue(
            if (nomineeInfo.nominee?.dateOfBirth != null) {
                if (nomineeInfo.nominee?.dateOfBirth.isNullOrEmpty()) {
                    "Nominee DOB"
                } else {
                    MFUtils.parseDate(
                        "yyyy-MM-dd",
                        "dd MMM yyyy",
                        nomineeInfo.nominee?.dateOfBirth ?: ""
                    )
                }
            } else {
                ""
            }
        )
        // A saved guardian with a first name opens the guardian section even before the date of
        // birth is checked.
        if (!(nomineeInfo.nominee?.guardian?.firstName.isNullOrEmpty())) {
            showGuardianName = true
        }
    }

    ShowNomineeHeader(
        totalNoOfNominee = totalNomineeCount,
        index = index,
        deleteNominee = {
            viewModel.deleteNominee(index)
            if (showGuardianName) {
                showGuardianName = false
            }
        },
    )

    ShowNomineeNameText(nomineeName = nomineeNameState, setValue = {
        nomineeInfo.nominee?.firstName = it
        viewModel.validateNomineeName(
            nomineeInfo.formState,
            nomineeNameState.name
        )
    })

    Spacer(modifier = Modifier.height(7.dp))

    // This is read from the nominee count only on the first composition. Later changes to the
    // count do not reset it; only the focus handler does.
    var isDefaultSingleNominee by remember {
        mutableStateOf(totalNomineeCount == 1)
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.share),
            modifier = Modifier.padding(top = 13.dp),
            color = darkSilver,
            fontSize = 15.sp,
            style = mobileNumberTextStyle
        )

        val textValue = nomineeSliderText.value
        // Three characters allow values up to "100".
        val maxLength = 3
        BasicTextField(
            value = textValue,
            onValueChange = { newText ->
                handleSliderTextChange(
                    newText = newText,
                    percentage = nomineeSliderText,
                    savePercentage = nomineeSliderState,
                    viewModel = viewModel,
                    index = index,
                    totalNomineeCount = totalNomineeCount,
                    maxLength = maxLength,
                    context = context,
                    changesMade = { changes ->
                        showPercentageError = changes
                    }
                )
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .onFocusEvent { focusState ->
                    handleFocusChange(
                        focusState = focusState,
                        percentageText = nomineeSliderText,
                        savePercentage = nomineeSliderState,
                        viewModel = viewModel,
                        index = index,
                        totalNoOfNominee = totalNomineeCount,
                        appendPercentageKey = isLoading,
                        context = context,
                        setKeyboardVisibility = {
                            isDefaultSingleNominee = it
                        },
                        isKeyBoardVisible = isDefaultSingleNominee,
                        changesMade = { changed ->
                            showPercentageError = changed
                        }
                    )
                },
            textStyle = termsConditionTextStyle.copy(
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    handleKeyboardDone(
                        percentage = nomineeSliderText,
                        savePercentage = nomineeSliderState,
                        viewModel = viewModel,
                        index = index,
                        totalNoOfNominee = totalNomineeCount,
                        context = context,
                        keyboard = keyboardController,
                        changesMade = { changed ->
                            showPercentageError = changed
                        }
                    )
                }
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                innerTextField()
            }
        )
    }

    // Keyed on the parsed saved share, so a new saved value resets the slider position. Text that
    // does not parse gives null, which is drawn as 0.
    var sliderValue by remember(nomineeSliderState.value.toFloatOrNull()) {
        mutableStateOf(nomineeSliderState.value.toFloatOrNull())
    }

    var updateNomineePercentage by remember {
        mutableStateOf(false)
    }

    SliderValueHorizontal(
        value = sliderValue ?: 0f,
        onValueChange = {
            sliderValue = it
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        thumbSizeInDp = DpSize(25.dp, 25.dp),
        thumbHeightMax = false,
        track = { modifier, fraction, _, _, _ ->
            val value = sliderValue?.toInt()
            if (value != null) {
                // The track lambda copies the slider position into the text only when the text is
                // non-empty and at least 5. For example, text "20" with the slider at 35 becomes
                // "35", while text "3" is left alone. The toInt call needs the text to be a plain
                // integer at this point.
                if (nomineeSliderText.value != value.toString() && nomineeSliderText.value.isNotEmpty()
                    && nomineeSliderText.value.toInt() >= 5
                ) {
                    if (nomineeSliderText.value != value.toString()) {
                        nomineeSliderText.setValue(value.toString())
                        // The view model is not called from inside the track drawing. This flag
                        // defers the update to the body below.
                        updateNomineePercentage = true
                    }
                }
            }
            Box(modifier = Modifier.height(8.dp).then(modifier)) {
                // Unfilled part of the track
                Spacer(
                    modifier = Modifier
                        .background(UNSELECTEDGRAY, RoundedCornerShape(100))
                        .fillMaxHeight()
                        .then(modifier)
                )
                // Filled part of the track up to the current fraction
                Spacer(
                    modifier = Modifier
                        .background(
                            Brush.linearGradient(listOf(brandeisBlue, brandeisBlue, brandeisBlue)),
                            RoundedCornerShape(100)
                        )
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

    // This is a one-shot update. The flag is cleared in the same pass, so later recompositions do
    // not repeat it.
    if (updateNomineePercentage) {
        updateNomineePercentage(
            viewModel = viewModel,
            index = index,
            totalNoOfNominee = totalNomineeCount,
            percentage = nomineeSliderText,
            changesMade = {
                showPercentageError = it
            }
        )
        updateNomineePercentage = false
    }

    if (showPercentageError) {
        ShowNomineeError()
    }

    ShowNomineeDOB(
        dob = nomineeDOBState,
        viewModel = viewModel,
        setDOB = { onDobSelection ->
            nomineeInfo.nominee?.dateOfBirth =
                MFUtils.parseDate(
                    "dd MMM yyyy",
                    "yyyy-MM-dd",
                    onDobSelection
                )
            viewModel.validateNomineeDOB(
                nomineeInfo.formState,
                nomineeDOBState.name
            )
        },
        setGuardianState = { isMinor ->
            if (!isMinor) {
                // Once the nominee is no longer a minor, the guardian data is dropped, not just
                // hidden.
                nomineeInfo.nominee?.guardian = null
            }
            showGuardianName = isMinor
        },
    )

    Spacer(modifier = Modifier.height(5.dp))

    ShowEQNomineeRelationShip(
        relation = nomineeRelationShipState,
        viewModel = viewModel,
        setRelationShip = {
            nomineeInfo.nominee?.relationship = it
            viewModel.validateNomineeRelationShip(
                nomineeInfo.formState,
                nomineeRelationShipState.name
            )
            val handler = Handler((Looper.getMainLooper()))
            handler.postDelayed({
                // The keyboard is hidden 500 ms later on the main looper rather than straight
                // away.
                keyboardController?.hide()
            }, 500.toLong())
        },
    )

    ShowEquityAddress(
        nominee = nomineeInfo.nominee,
        viewModel = viewModel,
        index = index,
        openAddressFromView = {
            guardianAddressChanged = guardianAddressChanged.not()
        },
        onAddressRedirection = remember(changeAddressRedirection) {
            {
                // Remembered per callback, so the lambda passed down stays the same object until
                // the callback itself changes.
                changeAddressRedirection(false)
            }
        }
    )

    // After an address change, the guardian view is drawn again when the section is open or a
    // guardian is already saved.
    if (guardianAddressChanged) {
        if (!showGuardianName) {
            if (nomineeInfo.nominee?.guardian != null) {
                showNomineeGuardianView(
                    nominee = nomineeInfo,
                    index = index,
                    viewModel = viewModel,
                    changeCardClicked = changeAddressRedirection
                )
            }
        } else {
            showNomineeGuardianView(
                nominee = nomineeInfo,
                index = index,
                viewModel = viewModel,
                changeCardClicked = changeAddressRedirection
            )
        }
        guardianAddressChanged = false
    }

    // With the section closed and no guardian saved, a minor's date of birth opens the section,
    // and that shows up on the next recomposition. An adult or an empty date removes the guardian
    // data and fields instead. A saved guardian is always shown, even while the flag is false.
    if (!showGuardianName) {
        if (nomineeInfo.nominee?.guardian == null) {
            if (MFUtils.isMinor(
                    dob = nomineeInfo.nominee?.dateOfBirth ?: ""
                )
            ) {
                showGuardianName = true
            } else {
                nomineeInfo.nominee?.guardian = null
                // The field list is replaced, not edited in place. This runs on every
                // recomposition while the nominee is an adult without a guardian.
                nomineeInfo.formState.fields = viewModel.removeGuardianState(
                    nomineeInfo.formState.fields
                )
            }
        } else {
            showNomineeGuardianView(
                nominee = nomineeInfo,
                index = index,
                viewModel = viewModel,
                changeCardClicked = changeAddressRedirection
            )
        }
    } else {
        showNomineeGuardianView(
            nominee = nomineeInfo,
            index = index,
            viewModel = viewModel,
            changeCardClicked = changeAddressRedirection
        )
    }
}
