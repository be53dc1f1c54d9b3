package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.runtime.Composable

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.network.model.request.SegmentOpted

/**
 * Grid cell content: draws the segment form at index and passes updateSegment through unchanged;
 * index must be valid for items.
 */
@Composable
internal fun equityCheckBoxItem(items: List<FormState<BaseState<*>>>, updateSegment: (SegmentOpted) -> Unit, index: Int) {
    BseCheckBoxSelection(items.get(index = index), updateSegment)
}
