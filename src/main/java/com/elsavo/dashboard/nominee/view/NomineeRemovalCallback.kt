/*
 * Handles the answer from a nominee-removal prompt: a false result removes the nominee at adapter
 * position minus one and redraws the whole list.
 */
package com.elsavo.dashboard.nominee.view

class NomineeRemovalCallback(
    private val fragment: AddNomineeExistingFolioFragment,
    private val position: Int
) {
    operator fun invoke(result: Boolean) {
        if (!result) {
            with(fragment.mAdapter) {
                fragment.mNominees.getOrNull(position - 1)?.let { fragment.mNominees.removeAt(position - 1) }
            }
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
}
