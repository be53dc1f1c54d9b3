/*
 * Reconciles nominee relationships against relation lookup lists. The existing-folio handler
 * blanks any relationship the view model cannot map, flags rows that lack an identity type, then
 * hands the list back to the adapter. The new-folio handler, given the full relation list, fetches
 * the other-relation lookup and passes both lists on to OtherRelationLoadedHandler.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.enumeration.FILookupType
import com.fiadvisor.R
import com.elsavo.network.model.request.FICommonLookupValue

internal class RelationLookupHandler(
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val allRelation: List<FICommonLookupValue>
) : (List<FICommonLookupValue>) -> Unit {

    override fun invoke(otherRelation: List<FICommonLookupValue>) {
        for (nomineeDate in fragment.mNominees) {
            val relationValue = nomineeDate.nominee.relationship
            val value = fragment.viewModel.mapLookupForSelectedValue(
                nomineeDate.nominee.relationship ?: "",
                allRelation,
                otherRelation
            )
            // An unmatched relationship is cleared, and a null relationship is looked up as an
            // empty string.
            if (value == null) {
                nomineeDate.nominee.relationship = ""
            }
            // A null or blank identity type sets the error. An error already on the row is never
            // cleared here.
            if (nomineeDate.nominee.identityType?.isNotBlank() != true) {
                nomineeDate.nomineeIdentificationError = Pair(
                    true,
                    fragment.getString(R.string.error_identification_error)
                )
            }
        }
        fragment.mAdapter.nominee = fragment.mNominees
    }
}

class NewFolioRelationLookupHandler(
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
