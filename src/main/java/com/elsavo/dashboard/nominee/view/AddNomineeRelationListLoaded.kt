/*
 * Last step in loading the relationship picker: with both lookup lists, it asks the view model
 * which entry matches the current relationship. It then opens the picker sheet for that adapter
 * position.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.request.FICommonLookupValue

/** `other` list loaded → sheet */
internal class AddNomineeRelationListLoaded(
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val onRelationShip: String,
    private val allRelation: List<FICommonLookupValue>,
    private val onPos: Int,
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(otherRelation: List<FICommonLookupValue>) {
        val selectedValue = fragment.viewModel.mapLookupForSelectedValue(onRelationShip, allRelation, otherRelation)
        // With no match, an empty FICommonLookupValue is passed, so no null reaches the sheet.
        fragment.addComposeViewForRelationShipBottomSheet(allRelation, otherRelation, selectedValue ?: FICommonLookupValue(), onPos)
    }
}
