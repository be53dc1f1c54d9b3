/*
 * Handles the system back press on the nominee editing fragment by asking for confirmation instead
 * of leaving at once. It first clears focus from each visible allocation field. It then shows a
 * progress bottom sheet with yes and no options. The sheet's answer goes to
 * AddNomineeBackPressedConfirm, which can disable this callback and navigate away.
 */
package com.elsavo.dashboard.nominee.view

import androidx.activity.OnBackPressedCallback
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.adapter.AddNomineeExistingFolioAdapter
import com.elsavo.dashboard.nominee.bottomsheet.NomineeProgressBottomSheet
import com.elsavo.mutualfund.utils.MFUtils

/** Back press while editing */
class AddNomineeBackPressedCallback(
    private val fragment: AddNomineeExistingFolioV2Fragment,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Nominee i sits at adapter position i + 1, since position 0 is not a nominee row. Rows
        // scrolled off screen have no view holder, so the type check skips them.
        fragment.mAdapter.nominee.toMutableList().forEachIndexed { i, _ ->
            val regularVH =
                fragment.binding.nomineeRecyclerview.findViewHolderForAdapterPosition(
                    i + 1,
                )
            if (regularVH is AddNomineeExistingFolioAdapter.RegularViewHolder) {
                regularVH.binding.tvNomineeAllocationValue.clearFocus()
            }
        }
        // The tag check stops repeated back presses from stacking a second sheet.
        if (!MFUtils.isBottomSheetAdded(
                fragment.childFragmentManager,
                NomineeProgressBottomSheet.TAG,
            )
        ) {
            val bottomSheet =
                NomineeProgressBottomSheet
                    .newInstance(
                        fragment.getString(R.string.nominee_in_progress),
                        fragment.getString(R.string.nominee_going_back),
                        fragment.getString(R.string.yes_titlecase),
                        fragment.getString(R.string.no_titlecase),
                        false,
                    ).also { it.show(fragment.childFragmentManager, NomineeProgressBottomSheet.TAG) }
            // The confirm handler gets this callback so it can disable it before leaving.
            bottomSheet.setCallback(AddNomineeBackPressedConfirm(fragment, this))
        }
    }
}
