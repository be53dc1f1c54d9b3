/*
 * Fetches or reuses the other-relationship lookup, then opens the relationship bottom sheet for
 * row onSelect with the row's current relation preselected.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue

class NomineeRelationLookupHandler(
    private val fragment: AddNomineeExistingFolioFragment,
    private val onRelationShip: String,
    private val onSelect: Int
) {
    operator fun invoke(data: List<FICommonLookupValue>) {
        fragment.viewModel.getOrFetchLookup(FILookupType.NomineeOtherRelationShip) { others ->
            val selectedRelation = fragment.viewModel.mapLookupForSelectedValue(
                onRelationShip,
                data,
                others
            )
            // When no relation matches, an empty FICommonLookupValue is passed so the sheet still
            // opens.
            fragment.addComposeViewForRelationShipBottomSheet(
                data, others, selectedRelation ?: FICommonLookupValue(), onSelect
            )
        }
    }
}
