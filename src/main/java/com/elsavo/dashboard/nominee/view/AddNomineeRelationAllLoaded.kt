/*
 * First step in opening the relationship picker: once the full relation lookup arrives, it
 * requests the other-relations lookup. It passes the full list along so
 * AddNomineeRelationListLoaded receives both lists together.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue

/** `all` list loaded → fetch `other` */
internal class AddNomineeRelationAllLoaded(
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val onRelationShip: String,
    private val onPos: Int,
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(allRelation: List<FICommonLookupValue>) {
        fragment.viewModel.getOrFetchLookup(
            FILookupType.NomineeOtherRelationShip,
            AddNomineeRelationListLoaded(fragment, onRelationShip, allRelation, onPos),
        )
    }
}
