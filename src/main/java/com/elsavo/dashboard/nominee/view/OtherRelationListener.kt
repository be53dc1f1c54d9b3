/*
 * When the other-relation list arrives, blanks each nominee relationship that
 * mapLookupForSelectedValue cannot resolve against allRelation and that list, then rebinds the
 * whole list on the adapter.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.request.FICommonLookupValue

internal class OtherRelationListener(
    private val fragment: AddNomineeExistingFolioFragment,
    private val allRelation: List<FICommonLookupValue>,
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(otherRelation: List<FICommonLookupValue>) {
        fragment.mNominees.forEach { nomineeData ->
            if (fragment.viewModel.mapLookupForSelectedValue(
                    nomineeData.nominee.relationship ?: "",
                    allRelation,
                    otherRelation,
                ) == null
            ) {
                nomineeData.nominee.relationship = ""
            }
        }
        fragment.mAdapter.nominee = fragment.mNominees
    }
}
