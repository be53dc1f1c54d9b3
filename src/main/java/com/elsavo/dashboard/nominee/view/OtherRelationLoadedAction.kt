/*
 * Final step of the relationship lookup chain: resolves the row's current relationship against
 * both lists and opens the relationship bottom sheet for row onSelect.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.request.FICommonLookupValue

internal class OtherRelationLoadedAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val onRelationShip: String,
    private val allRelation: List<FICommonLookupValue>,
    private val onSelect: Int,
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(otherRelation: List<FICommonLookupValue>) {
        val selectedValue =
            fragment.viewModel.mapLookupForSelectedValue(onRelationShip, allRelation, otherRelation)

        // When no lookup matches, a default-constructed FICommonLookupValue is passed as the
        // selection.
        fragment.addComposeViewForRelationShipBottomSheet(
            allRelation, otherRelation,
            selectedValue ?: FICommonLookupValue(), onSelect
        )
    }
}
