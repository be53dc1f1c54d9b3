/*
 * Renders one padded column for a lazy list item, holding an ExpandableOccupation built from the
 * constructor's list, selection, index and callbacks. The expanded flag is read from its Ref
 * holder each time invoke runs.
 */
package com.elsavo.onboarding.mf.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elsavo.network.model.request.FICommonLookupValue

import kotlin.jvm.internal.Ref

/**
 * Every constructor value is kept as it is and passed straight to ExpandableOccupation on each
 * invocation. Only the expanded flag is unwrapped first.
 */
class CollapsableOccupationHeader(
    private val contentOthersOccupation: List<FICommonLookupValue>,
    private val setArrowClicked: (Boolean) -> Unit,
    private val expanded: Ref.BooleanRef,
    private val onDismiss: () -> Unit,
    private val selectedOccupation: FICommonLookupValue,
    private val onSelected: (value: FICommonLookupValue) -> Unit,
    private val otherOccupationSelectedIndex: Int,
    private val occupationContentLength: Int

) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.padding(top = 5.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            ExpandableOccupation(
                data = contentOthersOccupation,
                onArrowClick = setArrowClicked,
                expanded = expanded.element,
                onDismiss = onDismiss,
                selectedOccupation = selectedOccupation,
                onSelected = onSelected,
                otherOccupationSelectedIndex = otherOccupationSelectedIndex,
                occupationContentLength = occupationContentLength
            )
        }
    }
}
