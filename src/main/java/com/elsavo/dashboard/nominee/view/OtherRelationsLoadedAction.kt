/*
 * Checks every nominee once both relationship lists have loaded: a relationship matching no lookup
 * entry is blanked, and a blank identity type sets an identification error; the edited list then
 * goes back to the adapter.
 */
package com.elsavo.dashboard.nominee.view

import com.fiadvisor.R
import com.elsavo.network.model.request.FICommonLookupValue

internal class OtherRelationsLoadedAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val allRelation: List<FICommonLookupValue>,
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(otherRelation: List<FICommonLookupValue>) {
        fragment.mNominees.forEach { nominator ->
            nominator.nominee.relationship
            val selectedLookup =
                fragment.viewModel.mapLookupForSelectedValue(
                    nominator.nominee.relationship ?: "", allRelation, otherRelation,
                )
            if (selectedLookup == null) {
                nominator.nominee.relationship = ""
            }
            // Identification errors are only set here, never cleared.
            if (nominator.nominee.identityType.isNullOrBlank()) {
                nominator.nomineeIdentificationError =
                    Pair(true, fragment.getString(R.string.error_identification_error))
            }
        }
        // The adapter receives the same mNominees list that was just edited in place.
        fragment.mAdapter.setNominee(fragment.mNominees)
    }
}
