/*
 * Shows a modal bottom sheet that lists lookup values as a single-choice list, with a tick beside
 * the chosen one. The current choice lives in local state, seeded from selectedItem and compared
 * against each item's value string. A tap on a row stores that value, passes it to onSelection and
 * then calls onDismiss, in that order. Swiping the sheet away or tapping outside it also ends in
 * onDismiss, but without any selection callback.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.theme.contentText15spSemiBold
import com.elsavo.theme.contentText17spRegular
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_black_shade
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_Grey
import com.elsavo.theme.light_white
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.pumpkinOrange

/**
 * selectedItem only seeds the local selection on first composition, because the remember below has
 * no key; if the caller later passes a different value while the sheet is showing, the tick stays
 * where it was.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EqNomineeRelationshipBS(
    selectedItem: String,
    title: String,
    items: List<FICommonLookupValue>,
    onSelection: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height resting stop.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // When true, an orange message is shown under the list; nothing in this function sets it to
    // true.
    var showError by remember { mutableStateOf(false) }
    // Holds the value string of the ticked item, so a tap can update the tick before the callbacks
    // run.
    var selectedValue by remember { mutableStateOf(selectedItem) }
    // With dragHandle set to null no handle is drawn, and navigationBarsPadding keeps the content
    // above the system navigation bar.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = state,
        containerColor = light_white,
        contentColor = fi_milk_white_color,
        dragHandle = null
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 35.dp, top = 35.dp, end = 20.dp,bottom = 5.dp),
            color = fi_dark_black,
            fontSize = 20.sp,
            style = primaryCtaBtnTextStyle
        )
        Spacer(modifier = Modifier.height(5.dp))
        MaterialTheme {
            Column(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 8.dp,
                    end = 25.dp,
                    bottom = 8.dp
                ), verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each item gets its own row; index is used only to decide whether a divider
                // follows it.
                items.forEachIndexed { index, item ->
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Items are matched by value text alone, so if two items share a value
                        // such as "Son", both rows show as selected.
                        val selected = selectedValue == item.value
                        // The selectable overload that takes an indication also needs an
                        // interaction source, so each row keeps its own here.
                        val interactionSource = remember { MutableInteractionSource() }
                        Row(
                            modifier = Modifier
                                .padding(15.dp)
                                .selectable(
                                    selected = selected,
                                    interactionSource = interactionSource,
                                    indication = null // do not show a ripple
                                ) {
                                    // The local state is updated before the callbacks, and
                                    // onSelection receives item.value. Tapping the row that is
                                    // already selected still calls both onSelection and onDismiss.
                                    selectedValue = item.value
                                    onSelection(selectedValue)
                                    onDismiss()
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                // The selected label is drawn semibold in a darker colour and
                                // weighted to 0.8 of the row, leaving the other 0.2 for the tick
                                // box. An unselected label uses a lighter regular style without a
                                // weight.
                                if (selectedValue == item.value) {
                                    Text(
                                        text = item.value,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(0.8f)
                                            .padding(end = 20.dp),
                                        color = fi_black_shade,
                                        style = contentText15spSemiBold.copy(fontSize = 16.sp)
                                    )
                                } else {
                                    Text(
                                        text = item.value,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(end = 20.dp),
                                        color = darkSilver,
                                        style = contentText17spRegular.copy(fontSize = 16.sp)
                                    )
                                }
                                // An 18dp box sits at the end of the row, and the tick is drawn
                                // inside it only for the selected item.
                                Box(
                                    modifier = Modifier
                                        .height(18.dp)
                                        .width(18.dp)
                                        .weight(0.2F),
                                    contentAlignment = Alignment.CenterEnd
                                ) {
                                    if (selectedValue == item.value) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_green_tick_new),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .height(18.dp)
                                                .width(18.dp)
                                        )
                                    }
                                }
                            }

                        }
                        // Dividers go only between rows, not after the last one: with 3 items,
                        // dividers follow index 0 and index 1.
                        if (items.size - 1 != index)
                            Divider(
                                modifier = Modifier.padding(start = 15.dp),
                                thickness = 0.5.dp,
                                color = light_Grey
                            )

                    }
                }
                // The message appears below the whole list rather than under any single row.
                if (showError) {
                    Text(
                        text = stringResource(R.string.please_select_relationship),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 15.dp,
                                top = 10.dp,
                                bottom = 20.dp
                            ),
                        style = TextStyle(color = pumpkinOrange)
                    )
                }
            }
        }

        // Adds empty space below the list so the last row does not sit at the very bottom edge of
        // the sheet.
        Spacer(modifier = Modifier.height(30.dp))
    }
}
