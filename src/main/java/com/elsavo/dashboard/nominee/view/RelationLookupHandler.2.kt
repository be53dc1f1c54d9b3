package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue

/**
 * First step: takes the full relation list, then fetches the other-relation lookup before the
 * sheet opens.
 */
class RelationLookupHandler(
    private val fragment: AddNomineeNewFolioFragment,
    private val relationShip: String,
    private val onSelect: Int
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(allRelation: List<FICommonLookupValue>) {
        fragment.viewModel.getOrFetchLookup(
            FILookupType.NomineeOtherRelationShip,
            OtherRelationLoadedHandler(fragment, relationShip, allRelation, onSelect)
        )
    }
}
