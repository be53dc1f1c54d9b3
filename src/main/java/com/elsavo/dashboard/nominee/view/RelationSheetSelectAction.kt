/*
 * Writes the chosen relationship to the nominee at row onSelect, clears its relation error and
 * refreshes that row.
 */
package com.elsavo.dashboard.nominee.view

internal class RelationSheetSelectAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val onSelect: Int,
) : (String, Int) -> Unit {
    /**
     * The position argument from the sheet is not used; the row always comes from onSelect.
     */
    override fun invoke(selectedRelation: String, position: Int) {
        fragment.mNominees.getOrNull(onSelect)?.let {
            it.relationError = null
            it.nominee.relationship = selectedRelation
        }
        fragment.mAdapter.notifyItemChanged(onSelect)
    }
}
