/*
 * Renders one row of an occupation list for items[index], and only while expanded.element is
 * false. An entry whose value is "Others", in any letter case, leaves an empty column. Tapping any
 * other row records it in selectedButtonState, reports it through onSelected, then calls
 * onDismiss. The selected row gets the selectedContent style and a green tick. A divider follows
 * every row except the last index of contentOccupation.
 */
package com.elsavo.onboarding.mf.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.theme.bottomSheetContent
import com.elsavo.theme.darkSilver
import com.elsavo.theme.light_Grey
import com.elsavo.theme.selectedContent

import kotlin.jvm.internal.Ref

class OccupationItemContent(
    private val items: List<FICommonLookupValue>,
    private val expanded: Ref.BooleanRef,
    private val contentOccupation: List<FICommonLookupValue>,
    private val selectedButtonState: MutableState<FICommonLookupValue?>,
    private val onSelected: (value: FICommonLookupValue) -> Unit,
    private val onDismiss: () -> Unit,
    ) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The caller must pass an index inside items, or this lookup throws.
        val item = items[index]
        // While expanded.element is true nothing is emitted, so the item takes no space.
        if (!expanded.element) {
            Column(verticalArrangement = Arrangement.Top) {
                // The match ignores case, so "OTHERS" and "others" are both skipped here.
                if (!item.value.equals("Others", ignoreCase = true)) {
                    // Remembered at this call site, so the same source survives recomposition. The
                    // clickable below passes a null indication, so a tap shows no ripple.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp, bottom = 15.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null

                            ) {
                                // The state is written first, then onSelected gets the item, and
                                // onDismiss runs last.
                                selectedButtonState.value = item
                                onSelected(item)
                                onDismiss()
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The selected row is found by comparing value strings, not object
                        // identity. Two entries with the same text both look selected.
                        Text(
                            text = item.value,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(0.8f)
                                .padding(end = 20.dp),
                            style = if ((selectedButtonState.value?.value == item.value)) selectedContent else bottomSheetContent.copy(
                                color = darkSilver
                            )
                        )
                        // Without the tick, the text is the only weighted child and fills the row.
                        // With it, the width splits 0.8 to 0.2.
                        if (selectedButtonState.value?.value == item.value) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_green_tick_new),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(18.dp)
                                    .width(18.dp)
                                    .weight(0.2f)
                            )
                        }
                    }

                    // This counts contentOccupation, not items. If contentOccupation has 5
                    // entries, indexes 0 to 3 get a divider and index 4 does not.
                    if (index != contentOccupation.size - 1) {
                        Divider(
                            modifier = Modifier.padding(end = 10.dp),
                            thickness = 0.5.dp,
                            color = light_Grey
                        )
                    }
                }
            }
        }


    }
}
