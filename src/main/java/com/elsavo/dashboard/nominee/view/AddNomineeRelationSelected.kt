package com.elsavo.dashboard.nominee.view

/** Relation picked from the sheet; stores it on the nominee at the adapter position. */
internal class AddNomineeRelationSelected(
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val onSelect: Int,
) : (String, Int) -> Unit {
    override fun invoke(selectedRelation: String, index: Int) {
        // Adapter position onSelect maps to mNominees[onSelect - 1]; picking a relation also
        // clears its error.
        fragment.mNominees.getOrNull(onSelect - 1)?.let {
            it.relationError = null
            it.nominee.relationship = selectedRelation
        }
        fragment.mAdapter.notifyItemChanged(onSelect)
    }
}
