/*
 * Emits the rows of the Others occupation list into a LazyListScope and skips the entry whose
 * value is "Others". Each row shows the occupation text, which gets the selected style and a green
 * tick when its value matches selectedButtonState. Each row also gets a thin divider below it
 * unless it is the last list entry. Tapping a row writes the item into the shared selection state,
 * then calls onSelected and then onDismiss. The class is itself a function over LazyListScope, so
 * a LazyColumn builder runs it by invoking it with its own scope.
 */
package com.elsavo.onboarding.mf.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.theme.light_Grey
import com.elsavo.theme.bottomSheetContent
import com.elsavo.theme.darkSilver
import com.elsavo.theme.selectedContent

internal class ExpandableOccupationContentsBlock(
    private val otherOccupationsData: List<FICommonLookupValue>,
    private val selectedButtonState: MutableState<FICommonLookupValue?>,
    private val onSelected: (FICommonLookupValue) -> Unit,
    private val onDismiss: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(otherOccupationsData) { index, item ->
            Column {
                // The "Others" entry itself is not listed among the other occupations
                if (!item.value.equals("Others", ignoreCase = true)) {
                    // The interaction source is remembered per row, and indication = null means a
                    // tap shows no ripple.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp, bottom = 15.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // The order matters: the state is written first so the tick moves
                                // to this row, and onSelected must run before onDismiss because
                                // the sheet's onDismiss forwards only the value that onSelected
                                // stored, and does nothing if none was stored.
                                selectedButtonState.value = item
                                onSelected(item)
                                onDismiss()
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Selection is matched by the value string, not by the object, so an equal
                        // value from another instance still counts; a null selection matches no
                        // row.
                        Text(
                            text = item.value,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(0.8f)
                                .padding(end = 20.dp),
                            style = if (selectedButtonState.value?.value == item.value) {
                                selectedContent
                            } else {
                                bottomSheetContent.copy(color = darkSilver)
                            },
                        )
                        if (selectedButtonState.value?.value == item.value) {
                            Image(
                                painter = painterResource(R.drawable.ic_green_tick_new),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(18.dp)
                                    .width(18.dp)
                                    .weight(0.2f),
                            )
                        }
                    }
                    // index counts entries of the full list, the skipped Others entry included, so
                    // if Others is last the row before it still gets a divider; with 5 entries,
                    // only index 4 goes without one.
                    if (index != otherOccupationsData.size - 1) {
                        Divider(
                            modifier = Modifier.padding(end = 10.dp),
                            thickness = 0.5.dp,
                            color = light_Grey,
                        )
                    }
                }
            }
        }
    }
}
