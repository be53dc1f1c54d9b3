/*
 * Handles a click on a nominee's relationship field. It reads the view state when the click
 * happens, not when the handler is built, and hands it to showRelationship along with the view
 * model, the sheet callback, the index and the captured nominee data.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.runtime.State
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import com.elsavo.onboarding.mf.nominee.nomineeState.RelationBottomSheetData

internal class ShowRelationClickAction(
    private val viewModel: NomineeViewModelNew,
    private val onShowRelationBottomSheet: (RelationBottomSheetData) -> Unit,
    private val index: Int,
    private val nomineeInfo: NomineeData,
    private val nomineeUIState: State<NomineeState.NomineeViewState>
) : () -> Unit {
    override fun invoke() {
        showRelationship(
            viewModel,
            nomineeUIState.value,
            onShowRelationBottomSheet,
            index,
            nomineeInfo
        )
    }
}
