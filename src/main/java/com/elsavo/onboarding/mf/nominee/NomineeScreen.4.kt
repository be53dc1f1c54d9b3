package com.elsavo.onboarding.mf.nominee

import android.app.Activity
import android.content.Context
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fiadvisor.R
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.theme.UNSELECTEDGRAY
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.darkSilver
import com.elsavo.theme.descriptionTextStyle
import com.elsavo.theme.errorRed
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.util.SliderValueHorizontal

/**
 * Shows the fetch-error screen, a loader, or nothing of its own. With no nominee information it
 * resets the count and sends the user to choose a nominee count.
 */
@Composable
fun NomineeScreen(
    viewModel: NomineeViewModel,
    key: String,
    onButtonClick: () -> Unit,
    backArrowClick: () -> Unit,
    context: Activity,
    nomineeCountNavigation: () -> Unit
) {
    val showLoaderState = remember { mutableStateOf(false) }
    val errorMessage: MutableState<RxAlertDialog.ShowAlert> = remember { mutableStateOf(RxAlertDialog.ShowAlert()) }

    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle(false)
    val showError by viewModel.showError.collectAsStateWithLifecycle()
    val pageLoader by viewModel.pageLoader.collectAsStateWithLifecycle()
    val nomineeOptions by viewModel.nomineeOptions.collectAsStateWithLifecycle()
    val nomineeInformation by viewModel.nomineeInformation.collectAsStateWithLifecycle()
    val nomineeCount by viewModel.nomineeCount.collectAsStateWithLifecycle()

    when {
        showError -> FetchErrorScreen(
            onRetry = { viewModel.getNomineeOptions(key) },
            error = viewModel.screenErrorMessage
        )
        // A nominee count of 0 is treated as still loading, so the loader stays until a count has
        // been set.
        pageLoader || nomineeCount == 0 -> OnboardingLoader(text = stringResource(R.string.fetching_details))
        else -> {
            if (nomineeInformation.isEmpty()) {
                // The constant key runs this once while the branch stays composed, so
                // recomposition does not repeat the reset or the navigation.
                LaunchedEffect(key1 = true) {
                    viewModel.updateNomineeCount(0)
                    nomineeCountNavigation.invoke()
                }
            }
        }
    }

    LoaderDialog(showLoader = showLoaderState.value, context = context)
    AlertDialogBox(
        alertMessage = errorMessage.value,
        titleResourceId = R.string.something_went_wrong,
        type =  RxAlertDialog.TYPE_CRASH_ALERT)
}

/**
 * Lists one card per nominee, then the add button, then the remaining share and an error when the
 * shares add up to more than 100.
 */
@Composable
private fun ShowNomineeList(
    nomineeInfoWithState: List<NomineeInfoWithState>,
    viewModel: NomineeViewModel,
    isLoading: Boolean,
    nomineeCountNavigation: () -> Unit,
    context: Context
) {
    val nomineeTotalShare = remember { mutableIntStateOf(0) }
    // remember has no key, so this keeps the list size from the first composition.
    val totalNomineeCount = remember { mutableIntStateOf(nomineeInfoWithState.size) }

    // Recomputed on every composition, and again whenever a new list instance arrives.
    nomineeTotalShare.value = updatePercentageCalculation(nomineeInfoWithState)

    LaunchedEffect(nomineeInfoWithState) {
        nomineeTotalShare.value = updatePercentageCalculation(nomineeInfoWithState)
    }

    nomineeInfoWithState.forEachIndexed { index, nomineeData ->
        ShowNomineeCard(
            totalNomineeCount = totalNomineeCount.value,
            index = index,
            nomineeInfo = nomineeData,
            viewModel = viewModel,
            isLoading = isLoading
        )
    }

    // This is a Float, so shares of 40 and 30 leave 30f, which shows as "30.0%".
    val infoRemainingShare = 100f - nomineeTotalShare.value

    Spacer(modifier = Modifier.height(24.dp))

    StyleButton(
        text = stringResource(id = R.string.ob_nominee_add_nominee),
        size = 16,
        paddingTop = 2,
        paddingBottom = 13,
        paddingEnd = 20,
        startIcon = R.drawable.ic_add,
        iconSize = 24,
        iconStart = true,
        isLoading = false,
        onClick = { nomineeCountNavigation() },
        enabled = totalNomineeCount.value < 10
    )

    // A missing nominee or a missing percentage counts as 0.
    val percentage = nomineeInfoWithState.sumOf { it.nominee?.percentage ?: 0 }

    // The remaining row shows whenever the total is not exactly 100, under or over. Over 100 the
    // text is held at "0%".
    if (percentage != 100) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = if (infoRemainingShare > 0) "$infoRemainingShare%" else "0%",
                modifier = Modifier.padding(1.dp, 13.dp),
                color = Color.Black,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                style = mobileNumberTextStyle
            )
            Text(
                text = stringResource(id = R.string.remaining),
                modifier = Modifier.padding(1.dp, 13.dp),
                color = darkSilver,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                style = mobileNumberTextStyle
            )
        }
    }

    if (percentage > 100) {
        Text(
            text = stringResource(id = R.string.share_total_error),
            modifier = Modifier.wrapContentWidth(),
            color = errorRed,
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            style = descriptionTextStyle
        )
    }
}

@Composable
private fun ShowNomineeError() {
    Text(
        text = textValue,
        modifier = Modifier.fillMaxWidth(),
        color = errorRed,
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        style = descriptionTextStyle
    )
}



/**
 * Binds one nominee to its form fields: the name, the share as text and slider, the birth date,
 * the relationship, and the guardian fields for a minor.
 */
@Composable
fun ShowNomineeCard(
    totalNomineeCount: Int,
    index: Int,
    nomineeInfo: NomineeInfoWithState,
    viewModel: NomineeViewModel,
    isLoading: Boolean
) {
    // Rewritten with the list position on every composition, so the cards renumber after a delete.
    nomineeInfo.nominee?.nomineeIndexId = index
    var showGuardianName by remember { mutableStateOf(false) }
    var showPercentageError by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The form state must hold fields with these exact names. A missing field makes the cast fail.
    val nomineeNameState = nomineeInfo.formState.fields.find { it.name == "nomineeName" } as FormTextValidators

    val nomineeDOBState = nomineeInfo.formState.fields.find { it.name == "nomineeDOB" } as FormTextValidators

    val nomineeRelationShipState = nomineeInfo.formState.fields.find { it.name == "nomineeRelationShip" } as FormTextValidators

    val nomineeSliderState = nomineeInfo.formState.fields.find { it.name == "nomineeShareSlider" } as FormTextValidators

    val nomineeSliderText = nomineeInfo.formState.fields.find { it.name == "nomineeShareSliderText" } as FormTextValidators

    // Copies the model into the fields only when a new nominee instance arrives. Typing does not
    // re-run it.
    LaunchedEffect(nomineeInfo) {
        nomineeInfo.nominee?.firstName?.let { nomineeNameState.value = it }
        // A null percentage becomes the text "null". toFloatOrNull then gives null and the slider
        // falls back to 0.
        nomineeInfo.nominee?.percentage.toString().also {
            nomineeSliderState.value = it
            nomineeSliderText.value = it
        }
        nomineeInfo.nominee?.relationship?.let { nomineeRelationShipState.value = it } ?: kotlin.run {
            nomineeRelationShipState.value = ""
        }
        nomineeInfo.nominee?.dateOfBirth?.let {
            // An empty birth date shows the placeholder. Otherwise the stored yyyy-MM-dd becomes
            // dd MMM yyyy, e.g. "2010-05-03" to "03 May 2010".
            nomineeDOBState.value = if (it.isEmpty()) {
                context.getString(R.string.ob_nominee_dob)
            } else {
                MFUtils.parseDate("yyyy-MM-dd","dd MMM yyyy", it)
            }
        } ?: kotlin.run {
            nomineeDOBState.value = ""
        }


        // A guardian that already has a name opens the guardian fields.
        if(nomineeInfo.nominee?.guardian?.firstName.isNullOrEmpty().not()) {
            showGuardianName = true
        }
    }

    ShowNomineeHeader(
        count = totalNomineeCount,
        index = index,
        deleteNominee = {
            viewModel.deleteNominee(index)
            if(showGuardianName) {
                showGuardianName = false
            }
        })
    ShowNomineeNameText(nomineeName = nomineeNameState, onValueChange = {
        nomineeInfo.nominee?.firstName = it
        viewModel.validateNomineeName(formState = nomineeInfo.formState, filedName = nomineeNameState.name)
    })
    Spacer(modifier = Modifier.height(7.dp))

    // Fixed from the count at first composition, because remember has no key.
    var isDefaultSingleNominee by remember { mutableStateOf(totalNomineeCount == 1)}
    val keyboardController = LocalSoftwareKeyboardController.current

    Row(modifier = Modifier
        .fillMaxWidth(),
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
        BasicTextField(
            value = nomineeSliderText.value,
            onValueChange = {
                handleSliderTextChange(it, nomineeSliderText, nomineeSliderState, viewModel, index, totalNomineeCount, 3, context) { value ->
                    showPercentageError = value
                }
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .onFocusEvent {
                    handleFocusChange(it, nomineeSliderText, nomineeSliderState, viewModel, index, totalNomineeCount, isLoading, context, { isDefaultSingleNominee }, isDefaultSingleNominee) { value ->
                        showPercentageError = value
                    }
                }, singleLine = true,
            textStyle = termsConditionTextStyle.copy(textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                handleKeyboardDone(nomineeSliderText, nomineeSliderState, viewModel, index, totalNomineeCount, context, keyboardController) {value ->
                    showPercentageError = value
                }
            }),
            decorationBox = { innerTextField -> innerTextField() }
        )
    }

    val sliderInitialValue = nomineeSliderState.value.toFloatOrNull()
    // Keyed on the field's value, so an outside change to the share moves the slider back to that
    // value.
    var sliderValue by remember(sliderInitialValue) { mutableStateOf(sliderInitialValue) }
    var updateNomineePercentage by remember { mutableStateOf(false) }

    SliderValueHorizontal(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        value = sliderValue?:0f,
        onValueChange = {
            sliderValue = it
        },
        size = DpSize(25.dp, 25.dp),
        enabled = true,
        sliderTopContent = { modifier, fraction, _, _, enabled ->
            sliderValue?.toInt()?.let {
                // This runs while the slider draws. It copies the slider's whole number into the
                // text when they differ. Empty text, and text below 5, are left alone.
                if (nomineeSliderText.value != it.toString() && nomineeSliderText.value.isNotEmpty()) {
                    val value = nomineeSliderText.value.toInt()
                    if (value >= 5 && nomineeSliderText.value != it.toString()) {
                        nomineeSliderText.value = it.toString()
                        // The view-model update is deferred to the flag check below the slider
                        // rather than run while drawing.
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

                Spacer(
                    modifier = Modifier
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    brandeisBlue,
                                    brandeisBlue,
                                    brandeisBlue
                                )
                            ), RoundedCornerShape(100)
                        )
                        .fillMaxHeight()
                        .fillMaxWidth(fraction)
                        .then(modifier)
                )

            }

        }
    )

   // Runs during composition and then clears the flag. The flag change causes one more
   // recomposition.
   if (updateNomineePercentage) {
        updateNomineePercentage(viewModel, index, totalNomineeCount, nomineeSliderText) { value ->
            showPercentageError = value
        }
       updateNomineePercentage = false
    }

    if (showPercentageError) {
        ShowNomineeError()
    }

    ShowNomineeDOB(
        nomineeDOBState,
        viewModel,
        onValueChange = { value ->
            nomineeInfo.nominee?.dateOfBirth = MFUtils.parseDate("dd MMM yyyy","yyyy-MM-dd", value)
            viewModel.validateNomineeDOB(formState = nomineeInfo.formState, filedName = nomineeDOBState.name)
        },
        onDateChange = {
            if (!it) {
                nomineeInfo.nominee?.guardian = null
            }
            showGuardianName = it
        }
    )
    Spacer(modifier = Modifier.height(5.dp))
    ShowNomineeRelationShip(
        nomineeRelationShip = nomineeRelationShipState,
        viewModel = viewModel,
        onValueChange = { value ->
            nomineeInfo.nominee?.relationship = value
            viewModel.validateNomineeRelationShip(formState = nomineeInfo.formState, filedName = nomineeRelationShipState.name)
            Handler(Looper.getMainLooper()).postDelayed({
                keyboardController?.hide()
            }, 500)
        }
    )

    // Without a guardian shown or set: a minor nominee turns the guardian fields on, otherwise the guardian is cleared
    if(showGuardianName.not() && nomineeInfo.nominee?.guardian == null) {

        // A missing birth date is tested as an empty string.
        if(MFUtils.isMinor(nomineeInfo.nominee?.dateOfBirth?:"")) {
            showGuardianName = true
        } else {
            nomineeInfo.nominee?.guardian = null
            nomineeInfo.formState.fields = viewModel.removeGuardianState(formTextValidatorList = nomineeInfo.formState.fields)
        }
        // The early return keeps the guardian fields out of composition when no guardian is shown
        // or set.
        return
    }

    val nomineeNameItem = nomineeInfo.formState.fields.find { it.name == "nomineeName" } as FormTextValidators
    // Guardian fields are added from the nominee name item. The casts below need this to supply
    // "GuardianName" and "GuardianRelationShip".
    nomineeInfo.formState.fields = viewModel.addGuardianState(formTextValidatorList = nomineeInfo.formState.fields, nomineeNameItem)

    val guardianName = nomineeInfo.formState.fields.find { it.name == "GuardianName" } as FormTextValidators
    val guardianRelationShipState = nomineeInfo.formState.fields.find { it.name == "GuardianRelationShip" } as FormTextValidators
    nomineeInfo.nominee?.guardian?.firstName?.let {
        if (it.isNotEmpty()) guardianName.value = it
    }
    nomineeInfo.nominee?.guardian?.relationship?.let { relationship ->
        if(relationship.isEmpty())
        // An empty relationship shows the placeholder. Otherwise the stored key is mapped to its
        // display value through the GuardianRelation lookup.
        guardianRelationShipState.value = context.getString(R.string.onboarding_nominee_guardian_is)
        else {
            val lookupRelationship: List<FICommonLookupValue>? = viewModel.getLookupRelationShipsByKey(FILookupType.GuardianRelation.value)
            lookupRelationship?.let {
                val mapping = viewModel.getMappingForSelectedLookUP(it, key = relationship)
                guardianRelationShipState.value = mapping?.value.toString()
            }
        }
    } ?:  kotlin.run {
        // No guardian, or no relationship, clears the field.
        guardianRelationShipState.value = ""
    }
    Spacer(modifier = Modifier.height(5.dp))
    ShowNomineeGuardianNameText( nomineeName = guardianName,
        onValueChange = {
            if(nomineeInfo.nominee?.guardian != null) {
                nomineeInfo.nominee?.guardian?.firstName = it
            } else {
                // The first edit with no guardian creates one that holds only this value.
                nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(
                    firstName = it
                )
            }
            viewModel.validateGuardianName(formState = nomineeInfo.formState, filedName = nomineeInfo.nominee?.firstName?:"")
        })
    Spacer(modifier = Modifier.height(5.dp))
    ShowNomineeGuardianRelationShip(
        nomineeRelationShip = guardianRelationShipState,
        viewModel = viewModel,
        onValueChange = { value ->
            if(nomineeInfo.nominee?.guardian != null) {
                nomineeInfo.nominee?.guardian?.relationship = value
            } else {
                nomineeInfo.nominee?.guardian = OBInvestorGuardianInfo(
                    relationship = value
                )
            }
            viewModel.validateGuardianRelationShip(formState = nomineeInfo.formState, filedName = guardianRelationShipState.name)
        }
    )

}

/**
 * The view model is updated first. The text is kept only if it passes the filter, is at most 3
 * characters, and is empty or below 10000.
 */
private fun handleSliderTextChange(
    newValue: String,
    nomineeShareSliderText: FormTextValidators?,
    nomineeShareSlider: FormTextValidators?,
    viewModel: NomineeViewModel,
    index: Int,
    totalCount: Int,
    index1: Int,
    context: Context,
    onValueChange: (Boolean) -> Unit
) {
    val textRegexFilter = viewModel.allowNumberAndLetter(newValue)
    val isValidInput = textRegexFilter && newValue.length <= 3
    val isSharePercentageWithinLimit =
        newValue.isEmpty() || newValue.toIntOrNull()?.let { it < 10000 } == true

    // If the total with this nominee set to the typed number would pass 100, this nominee's amount
    // is reset and the error flag is cleared.
    val exceededPercentage =
        viewModel.updatePercentageCalculation(index, newValue.toIntOrNull() ?: 0) > 100
    if (exceededPercentage) {
        viewModel.resetNomineeAmount(index)
        onValueChange(false)
    } else if (nomineeShareSliderText?.value != null && newValue.isNotEmpty()
        && !newValue.endsWith("0")
    ) {
        // Integer division then multiplication rounds down to a multiple of NOMINEE_INDEX_LIMIT. A
        // result of 0 is not sent.
        val value = (newValue.toIntOrNull() as Int).div(viewModel.NOMINEE_INDEX_LIMIT)
            .times(viewModel.NOMINEE_INDEX_LIMIT)
        if (value > 0) {
            if (nomineeShareSlider?.value?.toInt() != value) {
                if (!exceededPercentage) nomineeShareSlider?.let {
                    viewModel.updateNomineePercentage(
                        totalIndex = totalCount,
                        updatedIndex = index,
                        value = value,
                        formTextValidator = it
                    )
                }
            }
        }
    } else {
        // Empty input reaches this branch and sets this nominee's share to 0. The error is cleared
        // only when the view model reports true.
        val value = viewModel.updateNomineePercentage(
            totalIndex = totalCount,
            updatedIndex = index,
            value = 0,
            formTextValidator = nomineeShareSlider
        )
        if (value)
            onValueChange(false)
    }

    if (isValidInput && isSharePercentageWithinLimit) {
        nomineeShareSliderText?.value = newValue
    }
}

/**
 * Acts only when the field loses focus. Typed text is rounded down, capped at 100 and sent. A zero
 * share becomes 10 unless loading.
 */
private fun handleFocusChange(
    focusState: FocusState,
    nomineeShareSliderText: FormTextValidators?,
    nomineeShareSlider: FormTextValidators?,
    viewModel: NomineeViewModel,
    index: Int,
    totalCount: Int,
    isLoadingState: Boolean,
    context: Context,
    isSearchingGuardianState: () -> Boolean,
    isSearchingGuardian: Boolean,
    onValueChange: (Boolean) -> Unit
) {
    if (!focusState.isFocused) {
        var value = 0
        if (!nomineeShareSliderText?.value.isNullOrEmpty()) {
            // Rounded down to a multiple of NOMINEE_INDEX_LIMIT, then capped so that e.g. 150
            // sends 100.
            value = (nomineeShareSliderText?.value?.toInt()?.div(viewModel.NOMINEE_INDEX_LIMIT)
                ?.times(viewModel.NOMINEE_INDEX_LIMIT) ?: 0).coerceAtMost(100)
            nomineeShareSliderText?.let {
                viewModel.updateNomineePercentage(
                    totalIndex = totalCount,
                    updatedIndex = index,
                    value = value,
                    formTextValidator = it
                )
            }
        } else if (isSearchingGuardian || isSearchingGuardianState.invoke()) {
            nomineeShareSlider?.let { onValueChange(true) }
        }

        // A zero share is replaced by 10, except while loading.
        if (!isLoadingState && nomineeShareSlider?.value?.toIntOrNull() == 0) {
            nomineeShareSlider?.let {
                viewModel.updateNomineePercentage(
                    totalIndex = totalCount,
                    updatedIndex = index,
                    value = 10,
                    formTextValidator = it
                )
            }
            if (isSearchingGuardian || isSearchingGuardianState.invoke()) {
                nomineeShareSlider?.let { onValueChange(true) }
            }
        }
    }
}

/**
 * Same rounding and capping as on focus loss. Then a zero share becomes 10 with the error shown,
 * and the keyboard is hidden.
 */
private fun handleKeyboardDone(
    nomineeShareSliderText: FormTextValidators?,
    nomineeShareSlider: FormTextValidators?,
    viewModel: NomineeViewModel,
    index: Int,
    totalCount: Int,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    onValueChange: (Boolean) -> Unit
) {
    var value = 0
    if (!nomineeShareSliderText?.value.isNullOrEmpty()) {
        value = (nomineeShareSliderText?.value?.toInt()?.div(NOMINEE_INDEX_LIMIT)
            ?.times(NOMINEE_INDEX_LIMIT) ?: 0).coerceAtMost(100)
        nomineeShareSliderText?.let {
            viewModel.updateNomineePercentage(
                totalIndex = totalCount,
                updatedIndex = index,
                value = value,
                formTextValidator = it
            )
        }
    } else {
        // Empty text sends 0 for this nominee. The error is cleared when the view model reports
        // true.
        val value = nomineeShareSliderText?.let {
            viewModel.updateNomineePercentage(
                totalIndex = totalCount,
                updatedIndex = index,
                value = 0,
                formTextValidator = it
            )
        } ?: false
        if (value) {
           nomineeShareSlider?.let { onValueChange(false) }
        }
    }
    // Runs whether the text was empty or not. A zero share becomes 10 and the error flag is set.
    if (nomineeShareSlider?.value?.toIntOrNull() == 0) {
        nomineeShareSlider?.let {
            viewModel.updateNomineePercentage(
                totalIndex = totalCount,
                updatedIndex = index,
                value = 10,
                formTextValidator = it
            )
        }
        nomineeShareSlider?.let { onValueChange(true) }
    }
    keyboardController?.hide()
}

/**
 * Sends the rounded text value to the view model. Null text sends 0.
 */
private fun updateNomineePercentage(
    viewModel: NomineeViewModel,
    totalCount: Int,
    index: Int,
    nomineeShareSliderText: FormTextValidators?,
    onValueChange: (value: Boolean) -> Unit
) {
    var value = 0
    nomineeShareSliderText?.value?.let {
        // toInt throws on text that is not a whole number.
        value = it.toInt().div(viewModel.NOMINEE_INDEX_LIMIT)
            .times(viewModel.NOMINEE_INDEX_LIMIT)
    }
    val updateCount =
        viewModel.updateNomineePercentage(
            totalIndex = totalCount,
            updatedIndex = index,
            value = value,
            formTextValidator = nomineeShareSliderText
        )
    // This only raises the error flag. It never clears it.
    if (updateCount)
        onValueChange(true)
}
