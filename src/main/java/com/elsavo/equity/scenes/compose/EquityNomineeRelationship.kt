package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fiadvisor.R
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.EqNomineeRelationshipBS
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.FILookUpRequest

// Guardian relationship and nominee relationship selectors of the equity
// post-login nominee flow.
@Composable
fun ShowEQNomineeRelationShip(state: FormTextValidators,viewModel: EQPostLoginNomineeViewModel,
                              onRelationSelection: (String) -> Unit) {

    // Captured here so the sheet's dismiss handler can clear focus from the field after the sheet
    // closes.
    val focusManager = LocalFocusManager.current
    // Controls whether the nominee bottom sheet is composed; it is set by a tap on the field and
    // cleared by both selection and dismissal.
    var myNomineeClicked by remember { mutableStateOf(false) }
    // Remembered across recompositions and kept in step with the form value by the checks that
    // follow.
    var relationText by remember { mutableStateOf("") }
    // Once both values are non-empty, every recomposition copies a changed form value into
    // relationText.
    if (relationText.isNotEmpty() && state.value.isNotEmpty()) {
        if (relationText!=state.value) {
            relationText=state.value
        }
    }else if(state.value.isNotEmpty()&&relationText.isEmpty()&&state.value!=relationText){
        // A value that matches no known relation is kept as free text
        val nomineeRelationList: List<FICommonLookupValue>? = viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)?.filter { dropDownItem -> dropDownItem.name == state.value }
        // A null list means the lookup is not loaded yet, so relationText stays empty and the
        // check runs again on a later recomposition. For example, "Uncle" with no lookup entry of
        // that name filters to an empty list and is copied in.
        if (nomineeRelationList != null && nomineeRelationList.isEmpty()) {
            relationText=state.value
        }
    }
    // Taps are ignored while viewModel.isBottomSheetOpen is true, so only one relation sheet can
    // be opened from these fields at a time.
    CurvedBox(
        state,
        "Nominee is my",
        painter = painterResource(R.drawable.icon_drop_down),
        onClick = { clicked ->

            if (!viewModel.isBottomSheetOpen) {
                // The click value is passed through unchanged, so a false value from CurvedBox
                // also closes the sheet.
                myNomineeClicked = clicked
            }
        }
    )
    /**
     * Dropdown bottom sheet for selecting nominee relation
     * */

    if (myNomineeClicked) {
        // Fetch lookup relationships from viewModel
        val nomineeList =
            viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)
        // The lookup may still be loading; the sheet is composed only once the view model returns
        // a non-null list.
        if (nomineeList != null) {
            // Set during composition to block other fields from opening a sheet; both onSelection
            // and onDismiss reset it.
            viewModel.isBottomSheetOpen = true
            // Items are shown in ascending order value, so entries with orders 3, 1, 2 appear as
            // 1, 2, 3.
            EqNomineeRelationshipBS(
                selectedItem = state.value,
                title = stringResource(R.string.nominee_is_my),
                items = nomineeList.sortedBy { it.order },
                onSelection = { selectedItem ->
                    viewModel.isBottomSheetOpen = false
                    myNomineeClicked = false
                    state.value = selectedItem
                    onRelationSelection(selectedItem)
                },
                onDismiss = {
                    viewModel.isBottomSheetOpen = false
                    focusManager.clearFocus()
                    myNomineeClicked = false
                }
            )
        } else {
            // Request fetching of lookup relationships from viewModel
            viewModel.fetchLookup(FILookUpRequest(listOf(FILookupType.EQNomineeRelation.value)))
        }
    }
}

/**
 * Guardian variant of the same selector. It reports the lookup's mapping value rather than the
 * chosen name. It shows its sheet only while no other sheet is flagged open.
 */
@Composable
fun ShowEQNomineeGuardianRelationShip(
    guardianRelationShipState: FormTextValidators,
    viewModel: EQPostLoginNomineeViewModel,
    onGuardianRelationShipSelected: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    var myNomineeGuardianClicked by remember { mutableStateOf(false) }

    CurvedBox(
        guardianRelationShipState,
        stringResource(R.string.for_nominee_guardian_is),
        painter = painterResource(R.drawable.icon_drop_down),
        onClick = {
            if (!viewModel.isBottomSheetOpen) {
                myNomineeGuardianClicked = true
            }
        }
    )
    // This sheet never sets isBottomSheetOpen itself, so another sheet setting the flag stops it
    // from being composed.
    if (myNomineeGuardianClicked && !viewModel.isBottomSheetOpen) {
        val lookupRelationShip = viewModel.getLookupRelationShipsByKey(
            FILookupType.EQNomineeRelation.value
        )
        if (lookupRelationShip != null) {
            // The sorted copy is only for display; the unsorted list is still used for the mapping
            // lookup.
            val sortedList = lookupRelationShip.sortedBy { it.order }
            EqNomineeRelationshipBS(
                selectedItem = guardianRelationShipState.value,
                title = stringResource(R.string.for_nominee_guardian_is),
                items = sortedList,
                onSelection = { selectedItem: String ->
                    guardianRelationShipState.value = selectedItem
                    val mappingID =
                        viewModel.getMappingForSelectedLookUP(lookupRelationShip, selectedItem)
                    if (mappingID != null) {
                        // If no mapping is found, the form value is still updated but the callback
                        // is skipped.
                        onGuardianRelationShipSelected(mappingID.value)
                    }
                },
                onDismiss = {
                    focusManager.clearFocus()
                    myNomineeGuardianClicked = false
                    viewModel.isBottomSheetOpen = false
                }
            )
        } else {
            // Because this runs in composition, the request repeats on each recomposition while
            // the lookup is still null.
            viewModel.fetchLookup(FILookUpRequest(listOf(FILookupType.EQNomineeRelation.value)))
        }
    }
}
