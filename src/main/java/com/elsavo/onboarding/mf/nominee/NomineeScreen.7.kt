package com.elsavo.onboarding.mf.nominee

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.ShowRelationBottomSheet
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.response.FILookUpRequest

@Composable
fun ShowNomineeRelationShip(
    state: FormTextValidators,
    viewModel: NomineeViewModel,
    onRelationSelection: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val bottomSheetState = remember { mutableStateOf(false) }
    val otherRelation = remember { mutableStateOf("") }

    // otherRelation holds a relation typed by hand rather than picked from the lookup. Once it is
    // set, it follows every later non-empty state value.
    if (otherRelation.value.isNotEmpty() && state.value.isNotEmpty()) {
        if (state.value != otherRelation.value) {
            otherRelation.value = state.value
        }
    } else if (otherRelation.value.isEmpty() && state.value.isNotEmpty()) {
        if (state.value != otherRelation.value) {
            val relationshipLookup =
                viewModel.getLookupRelationShipsByKey(FILookupType.NomineeRelation.value)
            // A stored value not found among the lookup names is treated as a hand-typed relation.
            // While the lookup is null this comparison is false, so nothing is adopted.
            if (relationshipLookup?.filter { it.name == state.value }?.isEmpty() == true) {
                otherRelation.value = state.value
            }
        }
    }

    val icon = painterResource(R.drawable.icon_drop_down)
    CurvedBox(
        state = state,
        label = stringResource(R.string.onboarding_nominee_is_my),
        icon = icon,
        clickEvent = { boolean -> if (!viewModel.isBottomSheetOpen) bottomSheetState.value = boolean }
    )
    // The open flag lives on the view model, so only one relation sheet can open across all
    // composables that share it.
    if (bottomSheetState.value && !viewModel.isBottomSheetOpen) {
        val relationshipLookup =
            viewModel.getLookupRelationShipsByKey(FILookupType.NomineeRelation.value)
        if (relationshipLookup != null) {
            // The flag is set before the sheet is composed, so the click handler and the check
            // above ignore further requests until it is selected or dismissed.
            viewModel.isBottomSheetOpen = true
            // sorting lookup
            val sortedRelationshipLookup = relationshipLookup.sortedBy { it.order }
            ShowRelationBottomSheet(
                value = Pair(state.value, otherRelation.value),
                label = stringResource(R.string.nominee_is_my),
                list = sortedRelationshipLookup,
                onValueSelected = {
                    viewModel.isBottomSheetOpen = false

                    bottomSheetState.value = false
                    otherRelation.value = it.second
                    if (it.second == "") {
                        // An empty second value means a listed relation was chosen. Otherwise the
                        // typed relation wins and is what gets stored and reported.
                        state.value = it.first
                        onRelationSelection(it.first)
                    } else {
                        state.value = it.second
                        onRelationSelection(it.second)
                    }
                },
                onDismiss = { visible ->
                    viewModel.isBottomSheetOpen = false
                    focusManager.clearFocus()

                    bottomSheetState.value = false
                }
            )
        } else {

            // bottomSheetState stays true here, so the sheet can open on a later composition once
            // the lookup is present.
            viewModel.fetchLookup(
                FILookUpRequest(
                    lookUpTypes = listOf(
                        FILookupType.NomineeRelation.value
                    )
                )
            )
        }
    }
}

fun handleFocusChange(
    focusState: FocusState,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: NomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    isLoading: Boolean,
    context: Context,
    isDefaultNominee: (Boolean) -> Unit,
    isDefaultSingleNominee: Boolean,
    onError: (Boolean) -> Unit,
) {
    if (!focusState.isFocused) {
        if (nomineeSliderText.value.isEmpty()) {
            // Empty on blur: a default single nominee gets the max share. When loading or with
            // three nominees the field stays empty, which skips the check below.
            nomineeSliderText.value = if (isDefaultSingleNominee) {
                context.getString(R.string.ob_nominee_max_share)
            } else {
                if ((isLoading || totalNomineeCount == 3)) {
                    nomineeSliderText.value
                } else {
                    context.getString(R.string.ob_nominee_min_share)
                }
            }
        }
        if (nomineeSliderText.value.isNotEmpty()) {
            // This relies on the text holding only digits, which is all handleSliderTextChange
            // accepts.
            val intValue = nomineeSliderText.value.toInt()
            if (intValue <= 5) {
                nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
                nomineeSliderState.value = nomineeSliderText.value
                viewModel.validateNomineePercentage(totalNomineeCount, intValue, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = intValue
            }
        }

        if (isDefaultSingleNominee) {
            isDefaultNominee(false)
        }
    }
}

fun handleKeyboardDone(
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: NomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    onError: (Boolean) -> Unit,
) {
    if (nomineeSliderText.value.isEmpty()) {
        nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
    }
    if (nomineeSliderText.value.isNotEmpty()) {
        val intValue = nomineeSliderText.value.toInt()
        if (intValue <= 5) {
            nomineeSliderText.value = context.getString(R.string.ob_nominee_min_share)
            nomineeSliderState.value = nomineeSliderText.value
            viewModel.validateNomineePercentage(totalNomineeCount, intValue, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = intValue
        }
    }
    keyboardController?.hide()
}

fun handleSliderTextChange(
    newText: String,
    nomineeSliderText: FormTextValidators,
    nomineeSliderState: FormTextValidators,
    viewModel: NomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    maxLength: Int,
    context: Context,
    onError: (Boolean) -> Unit,
) {
    // Input that is not all digits is ignored and the field keeps its value.
    if (TextUtils.isDigitsOnly(newText)) {
        var nomineeSliderTextValue = newText.replace(" ", "")
        // Reaching maxLength snaps to the max share. For example, with maxLength 3, typing "100"
        // or more becomes that string.
        if (nomineeSliderTextValue.length >= maxLength) {
            nomineeSliderTextValue = context.getString(R.string.ob_nominee_max_share)
        }
        nomineeSliderText.value = nomineeSliderTextValue
        if (nomineeSliderText.value.isNotEmpty()) {
            val intValue = nomineeSliderText.value.toInt()
            // Below 5, the typed text stays shown while the state and stored percentage use the
            // minimum. For example, "3" is displayed but 5 is recorded.
            if (intValue >= 5) {
                nomineeSliderState.value = intValue.toString()
                viewModel.validateNomineePercentage(totalNomineeCount, intValue, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = intValue
            } else {
                nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
                viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
                viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
            }
        } else {
            nomineeSliderState.value = context.getString(R.string.ob_nominee_min_share)
            viewModel.validateNomineePercentage(totalNomineeCount, 5, onError)
            viewModel.processedData.getOrNull(index)?.nominee?.percentage = 5
        }
    }
}

private fun sendDataToClevertap() {
    ComponentDispatcher.logPageView("nominee_submit_landing")
}

fun updateNomineePercentage(
    viewModel: NomineeViewModel,
    index: Int,
    totalNomineeCount: Int,
    nomineeSliderText: FormTextValidators,
    onError: (Boolean) -> Unit
) {
    // Empty or non-numeric text counts as 0 before updating and validating.
    val nomineePercentage = nomineeSliderText.value.toIntOrNull() ?: 0
    viewModel.updateNomineePercentage(index, nomineePercentage)
    viewModel.validateNomineePercentage(totalNomineeCount, nomineePercentage, onError)
}
