/*
 * On a false response, removes the nominee at position and redraws the whole list; a true response
 * changes nothing.
 */
package com.elsavo.dashboard.nominee.view

class NomineeRemovedHandler(
    private val fragment: AddNomineeNewFolioFragment,
    private val position: Int
) : (Boolean) -> Unit {

    override fun invoke(response: Boolean) {
        if (!response) {
            with(fragment.mAdapter) {
                fragment.mNominees.getOrNull(position)?.let {
                    fragment.mNominees.removeAt(position)
                }
                // The full refresh runs even when position was out of range and nothing was
                // removed.
                fragment.mAdapter.notifyDataSetChanged()
            }
        }
    }
}
