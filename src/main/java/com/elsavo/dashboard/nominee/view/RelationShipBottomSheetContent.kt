/*
 * Compose content for the relationship picker, built from the lookup lists and the current
 * selection. Dismissing removes the compose view from the fragment. Picking a relation writes it
 * into the nominee at list index onSelect - 1, clears that nominee's relation error and redraws
 * adapter row onSelect.
 */
package com.elsavo.dashboard.nominee.view

import androidx.compose.runtime.Composable
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeRelationBottomSheet

class RelationShipBottomSheetContent(
    private val allRelation: List<FICommonLookupValue>,
    private val otherRelation: List<FICommonLookupValue>,
    private val selectedValue: FICommonLookupValue,
    private val fragment: AddNomineeExistingFolioFragment,
    private val onSelect: Int
) {
    @Composable
    fun Content() {
        NomineeRelationBottomSheet(
            allRelation,
            otherRelation,
            selectedValue.value,
            { fragment.removeComposeView() },
            { relation, _ ->
                fragment.mNominees.getOrNull(onSelect - 1)?.let {
                    it.relationError = null
                    it.nominee.relationship = relation
                }
                // Runs even when the index is out of range and no nominee was updated.
                fragment.mAdapter.notifyItemChanged(onSelect)
            }
        )
    }
}
