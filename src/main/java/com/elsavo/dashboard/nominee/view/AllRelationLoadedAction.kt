/*
 * Chains two lookups: once the full relationship list arrives, it fetches the other-relationship
 * lookup and passes both lists, the current relationship and the row index to
 * OtherRelationLoadedAction, which opens the sheet.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue

internal class AllRelationLoadedAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val onRelationShip: String,
    private val onSelect: Int,
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(allRelation: List<FICommonLookupValue>) {
        fragment.viewModel.getOrFetchLookup(
            FILookupType.NomineeOtherRelationShip,
            OtherRelationLoadedAction(
                fragment, onRelationShip, allRelation, onSelect,
            ),
        )
    }
}
