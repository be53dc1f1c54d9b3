/*
 * Renders investors as tappable radio-button rows inside a LazyColumn and tracks the choice in one
 * shared MutableState. The class is itself a LazyListScope content function. Each row writes its
 * InvestorData into the state when tapped, and every row compares the state with its own data to
 * pick its background, radio icon and text style. Because the state is a Compose MutableState,
 * that write recomposes the rows, so the highlight moves to the new pick.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.dashboard.compose.view.InvestorData
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_mild_gray

internal class WealthInvestorSelectionList(
    private val availableHoldingProfileList: List<InvestorData>,
    private val selectedButtonStateDelegate: MutableState<InvestorData?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val list = availableHoldingProfileList
        val state = selectedButtonStateDelegate
        // The index is ignored and no key is given, so items are tracked by position; selection is
        // matched with ==, so any entry equal to the selected value also shows as selected.
        lazyColumn.itemsIndexed(list) { _, data ->
            val onClick = remember(data) { { state.value = data } }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .noRippleClickable(onClick)
                        .let { base ->
                            if (state.value == data) {
                                // The background comes before the padding in the modifier chain,
                                // so the 5% gray rounded fill covers the padded area of the
                                // selected row.
                                base.background(
                                    color = mf_mild_gray.copy(alpha = 0.05f),
                                    shape = RoundedCornerShape(12.dp),
                                )
                            } else {
                                base
                            }
                        }.padding(start = 15.dp, top = 15.dp, bottom = 15.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    Spacer(modifier = Modifier.height(5.dp))
                    if (state.value == data) {
                        WealthSelectedCustomRadioButton()
                    } else {
                        WealthUnSelectedCustomRadioButton()
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = data.investorName.orEmpty(),
                    modifier = Modifier.align(Alignment.Top).padding(top = 3.dp),
                    style =
                        if (state.value == data) {
                            interMedium15sp
                        } else {
                            interRegular15sp
                        },
                )
            }
        }
    }
}
