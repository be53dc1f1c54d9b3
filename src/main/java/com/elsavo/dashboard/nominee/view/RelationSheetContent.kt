/*
 * Composable content for the relationship bottom sheet: it hands both lookup lists and the
 * selected entry's value to NomineeRelationBottomSheet, wiring dismiss to remove the compose view
 * and selection to update row onSelect.
 */
package com.elsavo.dashboard.nominee.view

import androidx.compose.runtime.Composable
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeRelationBottomSheet

internal class RelationSheetContent(
    private val allRelation: List<FICommonLookupValue>,
    private val otherRelation: List<FICommonLookupValue>,
    private val selectedValue: FICommonLookupValue,
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val onSelect: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // New action objects are built on each composition of this content.
        NomineeRelationBottomSheet(
            allRelation,
            otherRelation,
            selectedValue.value,
            RelationSheetDismissAction(fragment),
            RelationSheetSelectAction(fragment, onSelect),
        )
    }
}
