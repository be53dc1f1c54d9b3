/*
 * Applies a guardian relationship choice to the nominee at onSelect, taken from the lookup list by
 * index or as free text, clears the guardian relationship error and redraws that row.
 */
package com.elsavo.dashboard.nominee.view

import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.NomineeGuardian

class GuardianRelationSelectedHandler(
    private val fragment: AddNomineeNewFolioFragment,
    private val onSelect: Int
) : (Int, String) -> Unit {
    override fun invoke(selectedIndex: Int, others: String) {
        fragment.mNominees.getOrNull(onSelect)?.let { state ->
            state.guardianRelationError = null
            // An empty others string means a pick from the list: selectedIndex is looked up in the
            // guardian relationship list from the view model, and a null list or an index past its
            // end changes nothing.
            if (others.isEmpty()) {
                val relationShipList = fragment.viewModel
                    .getRelationShipByKey(fragment.getString(R.string.nom_guardian_relationship))
                val selectedLookup = relationShipList?.getOrNull(selectedIndex)
                selectedLookup?.let {
                    state.nominee.guardian?.let { guardian ->
                        guardian.relationship = it.value
                    } ?: run {
                        // With no guardian yet, a new one is created that holds only the
                        // relationship value.
                        state.nominee.guardian = NomineeGuardian("", "", "", "", it.value)
                    }
                }
            } else {
                // Free text is stored only on an existing guardian; if the guardian is null the
                // text is dropped.
                state.nominee.guardian?.relationship = others
            }
        }
        fragment.mAdapter.notifyItemChanged(onSelect)
    }
}
