/*
 * Shows a modal bottom sheet where the user picks one sort field from a list of display names and
 * switches between ascending and descending order, then reports both on Apply. AASortBottomSheet
 * keeps the chosen field name and order as local Compose state, set once from the initial
 * arguments. The list rows write the field name, and SortToggle writes the order back through its
 * callback. SortToggle keeps no state of its own: it builds its label from the current field and
 * order and asks its parent to flip the order on each tap. Nothing reaches the caller until Apply,
 * which maps the stored name back to an MFSortOption.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.accountaggregator.dashboard.ui.component.WealthPrimaryCTA
import com.elsavo.accountaggregator.dashboard.ui.component.WealthSelectedCustomRadioButton
import com.elsavo.accountaggregator.dashboard.ui.component.WealthUnSelectedCustomRadioButton
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggSortOrderType
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.MFSortOption
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_mild_gray
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.whiteLilac

/**
 * The callbacks are the only output. ModalBottomSheet calls onDismiss when the user dismisses the
 * sheet, while Apply calls only onSortClicked and leaves closing the sheet to the caller.
 */
@Composable
fun AASortBottomSheet(
    sortList: List<String>,
    initialSelectedSort: MFSortOption,
    initialSortOrder: AccountAggSortOrderType,
    onDismiss: () -> Unit,
    onSortClicked: (MFSortOption, AccountAggSortOrderType) -> Unit
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // remember has no key, so the initial values are read only on first composition. If the caller
    // passes different initial values while the sheet stays composed, the shown selection does not
    // follow them. The field is kept as its display name string, so rows are matched by string
    // equality.
    var selectedButtonState by remember { mutableStateOf(initialSelectedSort.displayName) }
    var sortOrderType by remember { mutableStateOf(initialSortOrder) }
    // skipPartiallyExpanded makes the sheet open straight to full expansion instead of stopping at
    // a partly expanded height.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val shape = RoundedCornerShape(28.dp)

    // heightIn bounds the sheet between 200dp and the screen height in dp, so a 780dp screen gives
    // a range of 200 to 780dp. WindowInsets(0.dp) adds zero inset padding.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .heightIn(min = 200.dp, max = screenHeight.dp)
            .windowInsetsPadding(WindowInsets(0.dp)), sheetState = bottomSheetState,
        shape = shape,
        containerColor = whiteLilac.copy(alpha = 1f) //白い背景

    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(mf_white_color)
                    .padding(
                        start = 20.dp,
                        top = 30.dp,
                        end = 20.dp,
                        bottom = 30.dp
                    ),
                verticalArrangement = Arrangement.Top
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = 15.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = "Sort",
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(start = 5.dp)
                            .align(Alignment.CenterVertically),
                        style = interRegular15sp.copy(fontSize = 17.sp)
                    )

                    Column(modifier = Modifier.align(Alignment.Top)) {
                        // The order lives here rather than in SortToggle, so switching the field
                        // keeps the chosen direction and only changes the toggle's label.
                        SortToggle(
                            selectedSort = selectedButtonState,
                            sortOrder = sortOrderType,
                            onSortOrderChanged = {
                                sortOrderType = it
                            })
                    }
                }
                LazyColumn(
                    modifier = Modifier.padding(
                        top = 5.dp,
                        bottom = 15.dp
                    )
                ) {
                    // A row is highlighted when its text equals the stored name. If no entry in
                    // sortList equals initialSelectedSort.displayName, no row starts selected, and
                    // duplicate entries would both be highlighted.
                    itemsIndexed(sortList) { index, item ->
                        val isSelected = selectedButtonState == item
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .noRippleClickable {
                                    // Tapping a row only updates local state and leaves the sort
                                    // order as it was.
                                    selectedButtonState = item
                                }
                                .then(
                                    if (isSelected) {
                                        // The tinted rounded background comes before the padding
                                        // modifier, so the highlight covers the whole padded row.
                                        Modifier
                                            .background(
                                                mf_mild_gray.copy(0.05f),
                                                shape = RoundedCornerShape(12.dp)
                                            )
                                    } else {
                                        Modifier // No background
                                    }
                                )
                                .padding(start = 15.dp, top = 15.dp, end = 0.dp, bottom = 15.dp),


                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Column {
                                // The spacer moves the radio button down to line up with the row
                                // text, which has its own 3dp top padding.
                                Spacer(modifier = Modifier.height(5.dp))
                               if(isSelected){
                                   WealthSelectedCustomRadioButton()
                               }else{
                                   WealthUnSelectedCustomRadioButton()
                               }
                            }
                            Spacer(modifier = Modifier.width(8.dp))

                            Text(
                                text = item, modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(
                                        top = 3.dp

                                    ),style = if (isSelected) interMedium15sp else interRegular15sp
                            )
                        }
                    }

                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = 15.dp
                        ),
                ) {
                    // Apply converts the stored name back with MFSortOption.fromDisplayName, so
                    // every entry of sortList needs to be a display name that this lookup accepts.
                    WealthPrimaryCTA(
                        modifier = Modifier.fillMaxWidth(), text = "Apply",
                        onClick = {
                            onSortClicked(
                                MFSortOption.fromDisplayName(selectedButtonState),
                                sortOrderType
                            )
                        })
                }
            }
        }
    }


}
/**
 * Draws the sort order chip. It keeps no state and relies on the parent to pass back the new order
 * after each tap, so the label only changes once the parent recomposes it.
 */
@Composable
fun SortToggle(selectedSort:String,sortOrder: AccountAggSortOrderType,   onSortOrderChanged: (AccountAggSortOrderType) -> Unit) {
    // Name-type fields (scheme, investment and stock name) are flagged so getDisplayValue can pick
    // a different label for the same order. Any other string, including one that matches no
    // MFSortOption, gets the non-name label.
    val isNString = listOf(
        MFSortOption.SCHEME_NAME.displayName,
        MFSortOption.INVESTMENT_NAME.displayName,
        MFSortOption.STOCK_NAME.displayName
    ).contains(selectedSort)

    // Get display value
    val displayValue = AccountAggSortOrderType.getDisplayValue(isNString, sortOrder)
    val shape = RoundedCornerShape(12.dp)
    val colors = CardDefaults.cardColors(containerColor = fi_milk_white_color)

    Card(
        modifier = Modifier.noRippleClickable {
            // Each tap flips the order: ASCENDING becomes DESCENDING, and any other value becomes
            // ASCENDING.
            onSortOrderChanged(
                if (sortOrder == AccountAggSortOrderType.ASCENDING){
                    AccountAggSortOrderType.DESCENDING
                }else{
                    AccountAggSortOrderType.ASCENDING
                }
            )
        }, shape = shape,
        colors = colors,
        border = BorderStroke(1.dp, wealth_border_gray),
    ) {
        // The white Box paints over the card's container colour inside the rounded grey border, so
        // the chip shows white rather than the milk-white card colour.
        Box(modifier = Modifier.background(Color.White)) {
            Text(
                text = displayValue,
                modifier = Modifier
                    .padding(
                        horizontal = 15.dp,
                        vertical = 10.dp
                    ),
                style = interRegular15sp.copy(fontSize = 12.sp)
            )
        }
    }
}
