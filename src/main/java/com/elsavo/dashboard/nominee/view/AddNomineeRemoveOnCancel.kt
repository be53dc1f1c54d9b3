/*
 * Removes a nominee when the callback receives false, then redraws the list.
 */
package com.elsavo.dashboard.nominee.view

/** Removes the nominee at the adapter position. */
internal class AddNomineeRemoveOnCancel(
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val onPos: Int,
) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (!isConfirmed) {
            // Adapter position onPos maps to index onPos - 1, and a stale position is ignored.
            fragment.mNominees.getOrNull(onPos - 1)?.let { fragment.mNominees.removeAt(onPos - 1) }
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
}
