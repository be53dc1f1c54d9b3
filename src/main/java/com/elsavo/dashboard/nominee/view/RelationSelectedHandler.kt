/*
 * Stores a chosen relationship string on the nominee at onSelect, clears its relation error and
 * redraws that row.
 */
package com.elsavo.dashboard.nominee.view

class RelationSelectedHandler(
    private val fragment: AddNomineeNewFolioFragment,
    private val onSelect: Int
) : (String, Int) -> Unit {
    override fun invoke(selectedRelation: String, index: Int) {
        // If the index is stale, nothing is stored but the row is still notified.
        fragment.mNominees.getOrNull(onSelect)?.let { state ->
            state.relationError = null
            state.nominee.relationship = selectedRelation
        }
        fragment.mAdapter.notifyItemChanged(onSelect)
    }
}
