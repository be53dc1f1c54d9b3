/*
 * Runs when the other relation lookups arrive: it finds the lookup that matches relationShip
 * across both lists, then opens the relation bottom sheet for row onSelect.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.request.FICommonLookupValue

class OtherRelationLoadedHandler(
    private val fragment: AddNomineeNewFolioFragment,
    private val relationShip: String,
    private val allRelation: List<FICommonLookupValue>,
    private val onSelect: Int
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(otherRelation: List<FICommonLookupValue>) {
        val selectedValue =
            fragment.viewModel.mapLookupForSelectedValue(relationShip, allRelation, otherRelation)
        fragment.addComposeViewForRelationShipBottomSheet(
            allRelation,
            otherRelation,
            selectedValue ?: FICommonLookupValue(),
            onSelect
        )
    }
}
