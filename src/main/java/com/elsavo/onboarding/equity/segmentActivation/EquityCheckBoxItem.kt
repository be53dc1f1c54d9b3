package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.elsavo.formvalidation.FormState

/**
 * Grid cell content: draws the FormState at index and passes updateSegment through unchanged;
 * index must be valid for items.
 */
internal class EquityCheckBoxItem(private val items: List<FormState>, private val updateSegment: (FormState) -> Unit) : Function2<LazyGridItemScope, Int, Unit> {
    @Composable
    override fun invoke(LazyGridItemScope: LazyGridItemScope, index: Int) {
        BseCheckBoxSelection(items.get(index = index), updateSegment)
    }
}
