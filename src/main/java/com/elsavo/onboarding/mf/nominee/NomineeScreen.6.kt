package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.EditText
import com.elsavo.commonComponents.ShowRelationBottomSheet
import com.elsavo.commonComponents.TextView17spRegular
import com.elsavo.extensions.noRippleClickable
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.response.FILookUpRequest
import com.fiadvisor.R

@Composable
fun ShowNomineeGuardianRelationShip(
    guardianRelationShipState: FormTextValidators, viewModel: NomineeViewModel,
    onGuardianRelationShipSelected: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Kept across recompositions and cleared only when the sheet is dismissed.
    var myNomineeGuardianClicked by remember { mutableStateOf(false) }
    CurvedBox(
        value = guardianRelationShipState,
        label = stringResource(R.string.onboarding_nominee_guardian_is),
        painterDrawableId = painterResource(id = R.drawable.icon_drop_down),
        onClick = {
            if (!viewModel.isBottomSheetOpen()) {
                // Taps are ignored while any bottom sheet is open, so only one sheet shows at a
                // time.
                myNomineeGuardianClicked = true
            }
        }
    )
    // The sheet is composed only while the field has been tapped and no other sheet is open. If
    // the guardian relations are not loaded yet, a fetch is requested instead, and the sheet can
    // show on a later recomposition while the flag is still set.
    if (myNomineeGuardianClicked && !viewModel.isBottomSheetOpen()) {
        val lookupRelationShips =
            viewModel.getLookupRelationShipsByKey(FILookupType.GuardianRelation.value)
        if (lookupRelationShips != null) {
            // The field keeps the displayed text, but the callback gets the mapped lookup value.
            // The callback is skipped when no lookup entry matches the choice.
            ShowRelationBottomSheet(
                Pair(guardianRelationShipState.value, ""),
                stringResource(R.string.onboarding_nominee_guardian_is),
                lookupRelationShips.sortedBy { it.order },
                onClick = {
                    guardianRelationShipState.value = it.first
                    val fiCommonLookupValue = viewModel.getMappingForSelectedLookUP(
                        lookupRelationShips,
                        it.first
                    )
                    fiCommonLookupValue?.let { fiLookupValue ->
                        onGuardianRelationShipSelected(fiLookupValue.value)
                    }
                },
                onBottomSheetDismiss = {
                    focusManager.clearFocus()
                    myNomineeGuardianClicked = false
                    viewModel.setBottomSheetOpen(false)
                }
            )

        } else {
            // Lookup values not loaded yet: request them
            viewModel.fetchLookup(FILookUpRequest(listOf(FILookupType.GuardianRelation.value)))
        }
    }
}



@Composable
fun ShowNomineeHeader(
    totalNomineeCount: Int,
    index: Int,
    onRemoveNomineeClicked: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // index is zero-based, so index 0 is shown as 1.
        TextView17spRegular(text = stringResource(R.string.ob_nominee) + " " + (index + 1))
        // With a single nominee no remove icon is shown, so this header cannot remove the last
        // one.
        if (totalNomineeCount > 1) {
            Image(
                painter = painterResource(id = R.drawable.ic_rounded_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .noRippleClickable {
                        onRemoveNomineeClicked()
                    }
            )
        }
    }
}

@Composable
fun ShowNomineeNameText(
    state: FormTextValidators,
    onValueChanged: (String) -> Unit
) {
    EditText(
        label = stringResource(id = R.string.ob_nominee_name),
        nextFocusTypeImeAction = ImeAction.Next,
        textFieldValue = state,
        validate = remember(state, onValueChanged) {
            {
                // Empty text is not passed on, so clearing the field never reaches onValueChanged.
                if (state.value.isNotEmpty()) {
                    onValueChanged(state.value)
                }
            }
        },
        isValid = {
        }
    )
}
