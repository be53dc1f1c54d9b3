/*
 * Renders NomineeRelationBottomSheet with both lookup lists and the current relation. Dismissing
 * removes the compose view, and a selection goes to AddNomineeRelationSelected, which stores the
 * relation on the nominee at adapter position onSelect.
 */
package com.elsavo.dashboard.nominee.view

import androidx.compose.runtime.Composable
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeRelationBottomSheet

/** Content of the relationship bottom sheet compose view. */
internal class AddNomineeRelationSheetContent(
    private val allRelation: List<FICommonLookupValue>,
    private val otherRelation: List<FICommonLookupValue>,
    private val selectedValue: FICommonLookupValue,
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val onSelect: Int,
) {
    @Composable
    operator fun invoke() {
        // Only the selected entry's value string is passed to the sheet, not the whole lookup
        // object.
        NomineeRelationBottomSheet(
            allRelation,
            otherRelation,
            selectedValue.value,
            AddNomineeRelationSheetDismiss(fragment),
            AddNomineeRelationSelected(fragment, onSelect),
        )
    }
}
