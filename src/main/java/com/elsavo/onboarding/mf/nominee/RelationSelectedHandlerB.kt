/*
 * Stores the given relationship sheet data in shared Compose state, then sets the visibility flag
 * to true; this handler only ever sets the flag to true.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.runtime.MutableState

import com.elsavo.onboarding.mf.nominee.nomineeState.RelationBottomSheetData

internal class RelationSelectedHandlerB(
    private val relationSheetData: MutableState<RelationBottomSheetData>,
    private val showRelationshipBottomSheet: MutableState<Boolean>
) : (RelationBottomSheetData) -> Unit {
    override fun invoke(relationshipData: RelationBottomSheetData) {
        relationSheetData.value = relationshipData
        showRelationshipBottomSheet.value = true
    }
}
