/*
 * Emits one selectable row per investor option into a lazy list, each showing a selection
 * indicator and the option's text. Tapping a row rewrites the shared selectedIndices state so that
 * only that row is marked. Each row reads its own flag from that state to draw its indicator.
 */
package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * selectedIndices must hold one flag per entry of equityInvestorsList, because each row reads its
 * flag by position.
 */
internal class EquityInvestorsListContent(
    private val equityInvestorsList: List<IPOBottomSheetSelectionType>,
    private val selectedIndices: MutableState<List<Boolean>>
) {
    operator fun invoke(scope: LazyListScope) {
        // With three rows, tapping row 1 gives [false, true, false]. Tapping the already selected
        // row keeps it selected, and the flag list keeps its length.
        scope.itemsIndexed(equityInvestorsList) { index, type ->
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .clickable {
                        // Single selection: only the tapped row is marked as selected
                        selectedIndices.value =
                            selectedIndices.value.indices.map { currentIndex ->
                                currentIndex == index
                            }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Reading the state during composition makes this row redraw when another row is
                // tapped.
                SelectionIndicator(
                    isSelected = selectedIndices.value[index],
                    modifier = Modifier.padding(top = 4.dp)
                )
                InvestorText(
                    value = type,
                    modifier = Modifier.padding(start = 5.dp)
                )
            }
        }
    }
}
