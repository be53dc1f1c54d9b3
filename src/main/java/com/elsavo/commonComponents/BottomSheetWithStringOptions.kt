/*
 * Modal sheet that lists plain strings under a title. No selection state is held here: on every
 * composition each row compares its option with selectedCountryCode, so the tick follows whatever
 * the caller passes back after onCountrySelectedChanged. A tap only reports the option. The sheet
 * closes through onDismiss or when the caller stops composing it.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.bottomSheetContent
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_Grey
import com.elsavo.theme.light_white
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.selectedContent

/**
 * Single-choice sheet over plain strings: the option equal to selectedCountryCode is ticked and a
 * tapped option is reported through onCountrySelectedChanged (the caller closes the sheet).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetWithStringOptions(
    title: String,
    onDismiss: () -> Unit,
    optionArray: List<String>,
    selectedCountryCode: String?,
    onCountrySelectedChanged: (String) -> Unit,
) {
    // Same sheet settings as the lookup sheet: it opens fully expanded, has no drag handle, and is
    // padded above the navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.navigationBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = light_white,
        contentColor = fi_milk_white_color,
        dragHandle = null
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 20.dp, top = 35.dp, end = 20.dp, bottom = 5.dp),
            color = fi_dark_black,
            fontSize = 20.sp,
            style = primaryCtaBtnTextStyle
        )
        Spacer(modifier = Modifier.height(5.dp))
        LazyColumn(modifier = Modifier.padding(start = 5.dp, end = 10.dp, bottom = 20.dp)) {
            // itemsIndexed supplies the index that decides whether a divider follows the row.
            itemsIndexed(optionArray) { index, option ->
                val isSelected = option == selectedCountryCode
                // The click sits on the whole padded row, so the 15dp above and below the text is
                // also tappable.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp, bottom = 15.dp)
                        .noRippleClickable { onCountrySelectedChanged(option) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 0.8 and 0.2 weights split the row 4:1 while the tick is shown. Without
                    // the tick, the text is the only weighted child and takes the full width.
                    Text(
                        text = option,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.8f)
                            .padding(start = 15.dp, end = 20.dp),
                        style = if (isSelected) selectedContent else bottomSheetContent
                    )
                    // Equality is exact: "india" does not tick "India", and a null
                    // selectedCountryCode ticks nothing. A string listed twice ticks both of its
                    // rows.
                    if (isSelected) {
                        Image(
                            painter = painterResource(R.drawable.ic_green_tick_new),
                            contentDescription = null,
                            modifier = Modifier
                                .height(18.dp)
                                .width(18.dp)
                                .weight(0.2f)
                        )
                    }
                }
                // Dividers go only between rows. With 3 options, indexes 0 and 1 get one and index
                // 2 (size - 1) does not; an empty list draws nothing.
                if (index < optionArray.size - 1) {
                    Divider(modifier = Modifier.padding(vertical = 2.dp), thickness = 1.dp, color = light_Grey)
                }
            }
        }
    }
}
