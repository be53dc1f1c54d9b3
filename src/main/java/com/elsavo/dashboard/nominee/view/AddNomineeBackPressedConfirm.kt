/*
 * Acts on the answer from the back-press confirmation sheet. On yes, it posts a refresh result
 * under "mf", disables the back callback, clears the pending nominee change and leaves. On no, it
 * does nothing.
 */
package com.elsavo.dashboard.nominee.view

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

internal class AddNomineeBackPressedConfirm(
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val callback: AddNomineeBackPressedCallback,
) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            fragment.requireActivity().supportFragmentManager.setFragmentResult(
                "mf",
                bundleOf("refresh" to true),
            )
            callback.isEnabled = false
            fragment.viewModel.clearChangeNominee()
            // When a nominee argument was supplied, the whole activity is closed rather than
            // popped.
            if (fragment.args.nominee != null) {
                fragment.requireActivity().finish()
            } else {
                fragment.findNavController().popBackStack()
            }
        }
    }
}
