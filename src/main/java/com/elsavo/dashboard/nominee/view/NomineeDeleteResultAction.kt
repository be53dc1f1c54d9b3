/*
 * Handles a delete dialog result: only when the flag is false does it remove the nominee at
 * position and refresh the whole list.
 */
package com.elsavo.dashboard.nominee.view

internal class NomineeDeleteResultAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val position: Int,
) : (Boolean) -> Unit {
    override fun invoke(nominees: Boolean) {
        if (!nominees) {
            val adapter = fragment.mAdapter
            // getOrNull keeps removeAt from running on an index outside the list, where it would
            // throw IndexOutOfBoundsException.
            fragment.mNominees.getOrNull(position)?.let {
                fragment.mNominees.removeAt(position)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
