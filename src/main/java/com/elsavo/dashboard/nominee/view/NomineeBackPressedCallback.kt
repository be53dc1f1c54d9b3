/*
 * Intercepts back presses on the existing-folio nominee screen by first clearing focus from each
 * visible allocation field, then asking the user to confirm leaving through a progress bottom
 * sheet. Only a yes answer posts a refresh result under "mf", disables this callback, clears the
 * pending nominee changes in the view model and pops the navigation stack.
 */
package com.elsavo.dashboard.nominee.view

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.adapter.AddNomineeExistingFolioAdapter
import com.elsavo.dashboard.nominee.bottomsheet.NomineeProgressBottomSheet
import com.elsavo.mutualfund.utils.MFUtils

class NomineeBackPressedCallback(
    private val fragment: AddNomineeExistingFolioFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Adapter positions run one ahead of nominee indices, so index 0 maps to position 1; rows
        // that are off screen or are not RegularViewHolder give null and are skipped.
        fragment.mAdapter.nominee.forEachIndexed { index, _ ->
            val binding = fragment.binding.nomineeRecyclerview
                .findViewHolderForAdapterPosition(index + 1)
                                                  ?.let { (it as? AddNomineeExistingFolioAdapter.RegularViewHolder)?.binding }
            binding?.tvNomineeAllocationValue?.clearFocus()
        }

        // The tag check keeps repeated back presses from stacking a second sheet.
        if (!MFUtils.isBottomSheetAdded(
                fragment.childFragmentManager, NomineeProgressBottomSheet.TAG
            )
        ) {
            val progressBottomSheet = NomineeProgressBottomSheet.newInstance(
                fragment.getString(R.string.nominee_in_progress),
                fragment.getString(R.string.nominee_going_back),
                fragment.getString(R.string.yes_titlecase),
                fragment.getString(R.string.no_titlecase),
                false
            )
            progressBottomSheet.show(
                fragment.childFragmentManager,
                NomineeProgressBottomSheet.TAG
            )
            progressBottomSheet.setCallback { boolean ->
                if (boolean) {
                    fragment.requireActivity().supportFragmentManager.setFragmentResult(
                        "mf",
                        bundleOf("refresh" to true)
                    )
                    // Disabled before popping so this callback does not catch the back navigation
                    // it triggers.
                    isEnabled = false
                    fragment.viewModel.clearChangeNominee()
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
