/*
 * Opens the guardian relationship bottom sheet by passing visible sheet data tagged with this
 * nominee's index to the view model.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianRelationBottomSheetData

internal class ShowGuardianSheetAction(private val viewModel: NomineeViewModelNew, private val index: Int) : () -> Unit {
    override fun invoke() {
        viewModel.updateNomineeGuardianBottomSheet(
            GuardianRelationBottomSheetData(
                visibility = true,
                index = index
            )
        )
    }
}
