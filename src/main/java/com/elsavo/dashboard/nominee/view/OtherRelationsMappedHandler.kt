/*
 * Checks each nominee's relationship against both lookup lists, blanks any relationship that
 * matches neither list, then hands the whole list back to the adapter.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.request.FICommonLookupValue

class OtherRelationsMappedHandler(
    private val fragment: AddNomineeNewFolioFragment,
    private val allRelation: List<FICommonLookupValue>
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(otherRelation: List<FICommonLookupValue>) {
        fragment.mNominees.forEach {
            it.nominee.relationship
            // A null relationship is checked as an empty string; whenever the mapping returns
            // null, the relationship is set to an empty string.
            val relationShip =
                fragment.viewModel.mapLookupForSelectedValue(
                    it.nominee.relationship ?: "",
                    allRelation,
                    otherRelation
                )
            if (relationShip == null) {
                it.nominee.relationship = ""
            }
        }
        fragment.mAdapter.setNominee(fragment.mNominees)
    }
}
