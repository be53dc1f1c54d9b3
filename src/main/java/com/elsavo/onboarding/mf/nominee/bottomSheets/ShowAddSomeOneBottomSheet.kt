/*
 * Shows a confirmation bottom sheet for adding a nominee, picking its title, description and
 * button labels from the given sheet type. A null type composes nothing, so the caller hides the
 * sheet by clearing the type. Each button handler calls onDismiss first and then the matching
 * click callback. Closing the sheet without a button reaches only onDismiss.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fiadvisor.R
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.bottomsheet.InfoBottomSheetData
import com.elsavo.onboarding.mf.bottomsheet.OBInfoActionBottomSheet
import com.elsavo.onboarding.mf.nominee.utils.NomineeBottomSheetType

@Composable
fun ShowAddSomeOneBottomSheet(
    bottomSheetType: NomineeBottomSheetType?,
    fiProductNew: FIProductNew,
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    // Returning early here also skips every stringResource call below, so no sheet and no
    // resources are composed.
    if (bottomSheetType == null) return

    // This when has no else branch, so it must cover every entry of NomineeBottomSheetType. Adding
    // a new entry will not compile until it gets a branch here and in both handlers below.
    val data = when (bottomSheetType) {
        NomineeBottomSheetType.ADD_SOMEONE_NOMINEE -> {
            // The products are compared by their value fields. For example, Equity gives "stocks"
            // and every other product gives "mutual funds", which fills the argument of the
            // description string.
            val moduleName = if (fiProductNew.value == FIProductNew.Equity.value) "stocks" else "mutual funds"
            InfoBottomSheetData(
                title = stringResource(id = R.string.nominee_add_someone_title),
                description = stringResource(id = R.string.nominee_add_someone_desc, moduleName),
                negativeButtonText = stringResource(id = R.string.not_now),
                positiveButtonText = stringResource(id = R.string.nominee_add)
            )
        }
        NomineeBottomSheetType.ADD_NOMINEE -> {
            InfoBottomSheetData(
                title = stringResource(id = R.string.nominee_add_title),
                description = stringResource(id = R.string.nominee_add_desc),
                negativeButtonText = stringResource(id = R.string.nominee_add_negative),
                positiveButtonText = stringResource(id = R.string.nominee_add_positive)
            )
        }
    }
    // Both branches do the same thing: the sheet is dismissed before onPositiveClick runs.
    val onPositive = {
        when(bottomSheetType){
            NomineeBottomSheetType.ADD_SOMEONE_NOMINEE -> {
                onDismiss()
                onPositiveClick()
            }
            NomineeBottomSheetType.ADD_NOMINEE -> {
                onDismiss()
                onPositiveClick()
            }
        }
    }
    // As with the positive handler, onDismiss runs before onNegativeClick for either type.
    val onNegative = {
        when(bottomSheetType){
            NomineeBottomSheetType.ADD_SOMEONE_NOMINEE -> {
                onDismiss()
                onNegativeClick()
            }
            NomineeBottomSheetType.ADD_NOMINEE -> {
                onDismiss()
                onNegativeClick()
            }
        }
    }

    // dismissAction gets onDismiss directly, so an outside dismissal calls neither click callback.
    OBInfoActionBottomSheet(
        infoBottomSheetData = data,
        positiveAction = onPositive,
        negativeAction = onNegative,
        dismissAction = onDismiss
    )
}
