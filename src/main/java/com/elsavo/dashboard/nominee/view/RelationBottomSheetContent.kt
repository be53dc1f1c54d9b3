/*
 * Composable body of the relation bottom sheet: it passes both lookup lists and the selected
 * value's string, closes the sheet through RemoveComposeViewAction, and sends a choice to
 * RelationSelectedHandler for row onSelect.
 */
package com.elsavo.dashboard.nominee.view

import androidx.compose.runtime.Composable
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeRelationBottomSheet

class RelationBottomSheetContent(
    private val allRelation: List<FICommonLookupValue>,
    private val otherRelation: List<FICommonLookupValue>,
    private val selectedValue: FICommonLookupValue,
    private val fragment: AddNomineeNewFolioFragment,
    private val onSelect: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NomineeRelationBottomSheet(
            allRelation,
            otherRelation,
            selectedValue.value,
            RemoveComposeViewAction(fragment),
            RelationSelectedHandler(fragment, onSelect)
        )
    }
}
