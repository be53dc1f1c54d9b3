package com.elsavo.onboarding.equity.nomineee

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fiadvisor.R
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.EqNomineeRelationshipBS
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.response.FILookUpRequest

@Composable
fun ShowEQNomineeGuardianRelationShip(
    guardianRelationShipState: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    onGuardianRelationShipSelected: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val guardianBottomSheetOpen = remember { mutableStateOf(false) }
    val nomineeGuardianRelation = guardianRelationShipState.value

    val iconPainter = painterResource(id = R.drawable.icon_drop_down)
    CurvedBox(
        formTextValidator = guardianRelationShipState,
        title = stringResource(R.string.for_nominee_guardian_is),
        iconPainter = iconPainter,
        onClick = {

            if (!viewModel.isBottomSheetOpen)
                guardianBottomSheetOpen.value = true
        }
    )

    // The sheet needs the local flag set and the shared flag clear. Until the lookup returns a
    // list, nothing is shown and a fetch is requested instead.
    if (guardianBottomSheetOpen.value && !viewModel.isBottomSheetOpen) {
        val getList = viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)
        if (getList != null) {
            // Items are shown by their order field. The selection is still mapped against the
            // unsorted getList.
            val sortedList = getList.sortedBy { it.order }

            EqNomineeRelationshipBS(
                selectedItem = guardianRelationShipState.value,
                title = stringResource(R.string.for_nominee_guardian_is),
                items = sortedList,
                onItemSelected = {
                    guardianRelationShipState.value = it
                    val selectedItem =
                        viewModel.getMappingForSelectedLookUP(getList, it)
                    selectedItem?.let { data ->
                        onGuardianRelationShipSelected.invoke(data.value)
                    }

                },
                onDismissRequest = {
                    focusManager.clearFocus()
                    guardianBottomSheetOpen.value = false
                    viewModel.isBottomSheetOpen = false
                }
            )
        } else {
            viewModel.fetchLookup(
                request = FILookUpRequest(listOf(FILookupType.EQNomineeRelation.value)),
            )
        }
    }
}

@Composable
fun ShowEQNomineeRelationShip(
    state: FormTextValidators,
    viewModel: EquityNomineeViewModel,
    onRelationSelection: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val nomineeBottomSheetOpen = remember { mutableStateOf(false) }
    val nomineRelation = state.value
    val selectedItemText = remember { mutableStateOf("") }

    // selectedItemText follows state.value once it is non-empty. While it is empty, it copies a
    // value only when that value matches no lookup name. If the lookup is not loaded, filterData
    // is null, so nothing is copied yet.
    if (selectedItemText.value.isNotEmpty() && nomineRelation.isNotEmpty()) {
        if (nomineRelation != selectedItemText.value) {
            selectedItemText.value = nomineRelation
        }
    } else if (selectedItemText.value.isEmpty() && nomineRelation.isNotEmpty()) {
        if (nomineRelation != selectedItemText.value) {
            val filterData =
                viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)?.filter {
                    it.name == nomineRelation
                }
            if (filterData?.isEmpty() == true) {
                selectedItemText.value = nomineRelation
            }
        }
    }

    val iconPainter = painterResource(id = R.drawable.icon_drop_down)
    CurvedBox(
        formTextValidator = state,
        title = "Nominee is my",
        iconPainter = iconPainter,
        onClick = { clicked ->

            if (!viewModel.isBottomSheetOpen) {
                // If the lookup is loaded, the sheet opens at once. Otherwise it is fetched, and
                // the sheet opens only when the callback reports true.
                if (viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value) != null)
                    nomineeBottomSheetOpen.value = clicked
                else
                    viewModel.fetchLookup(
                        request = FILookUpRequest(listOf(FILookupType.EQNomineeRelation.value)),
                        callBack = {
                            if (it) {
                                nomineeBottomSheetOpen.value = clicked
                            }
                        },
                    )
            }

        },
    )
    if (nomineeBottomSheetOpen.value && !viewModel.isBottomSheetOpen) {
        val list = viewModel.getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)
        if (list != null) {
            // Setting the shared flag stops this field and the guardian field from opening a
            // second sheet while this one is up.
            viewModel.isBottomSheetOpen = true
            val sortedList = list.sortedBy { it.order }

            EqNomineeRelationshipBS(
                selectedItem = state.value,
                title = stringResource(R.string.nominee_is_my),
                items = sortedList,
                onItemSelected = {
                    viewModel.isBottomSheetOpen = false
                    nomineeBottomSheetOpen.value = false
                    state.value = it
                    onRelationSelection.invoke(it)
                },
                onDismissRequest = {
                    viewModel.isBottomSheetOpen = false
                    focusManager.clearFocus()
                    nomineeBottomSheetOpen.value = false
                }
            )
        } else {
            viewModel.fetchLookup(
                request = FILookUpRequest(listOf(FILookupType.EQNomineeRelation.value)),
            )
        }
    }
}
