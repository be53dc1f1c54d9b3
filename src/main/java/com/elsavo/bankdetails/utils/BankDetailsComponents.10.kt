package com.elsavo.bankdetails.utils

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.dark_grey_color
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.mid_grey_color
import com.elsavo.theme.openSansContentMedium15sp
import com.elsavo.theme.openSansCtaBold

@Composable
fun SpacerMedium() = Spacer(modifier = Modifier.height(16.dp))

// Dropdown that shows the selected investor name and, when there is more than one investor,
// opens a bottom sheet to pick another one.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InvestorNameSelector(
    investorNames: List<Triple<String, String, String>>,
    selectedInvestor: Triple<String, String, String>?,
    onSelect: (String, String, String) -> Unit
) {
    var isBottomSheetVisible by remember {
        mutableStateOf(false)
    }

    // Pending choice inside the sheet. It is seeded once from selectedInvestor and is not
    // re-seeded when that parameter changes. Taps in the list only update this value; onSelect is
    // called only from Continue or the effect below.
    var selectingInvestor by remember {
        mutableStateOf(selectedInvestor)
    }

    // Turns the arrow 180 degrees over 500 ms while the sheet is open and back when it closes.
    val arrowRotation by animateFloatAsState(
        targetValue = if (isBottomSheetVisible) 180f else 0f,
        animationSpec = tween(durationMillis = 500), label = ""
    )

    // Runs on first composition and whenever the investorNames list changes. With no selection, it
    // picks the first investor and reports it. With a selection, it reports that same selection
    // again, so the caller receives a callback for every new list. An empty list with no selection
    // reports nothing.
    LaunchedEffect(investorNames) {
        if(investorNames.isNotEmpty() && selectedInvestor==null){
            selectingInvestor = investorNames[0]
            onSelect(investorNames[0].first, investorNames[0].second, investorNames[0].third)
        }else if(selectedInvestor!=null){
            onSelect(selectedInvestor.first, selectedInvestor.second, selectedInvestor.third)
        }
    }

    Column(
        modifier = Modifier
            .padding(top = 5.dp, bottom = 10.dp)
            .background(fi_milk_white_color),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier.padding(start = 2.dp, end = 0.dp, top = 10.dp, bottom = 12.dp),
            text = stringResource(id = R.string.bank_investor_name),
            style = openSansContentMedium15sp.copy(color = dark_grey_color, fontSize = 14.sp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .border(width = 1.dp, color = mid_grey_color, shape = RoundedCornerShape(20.dp))
                .background(color = fi_milk_white_color, shape = RoundedCornerShape(20.dp))
                .then(
                    if(investorNames.size>1){
                        // Only clickable when there is more than one investor to choose from.
                        // indication = null removes the press ripple.
                        Modifier.clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            isBottomSheetVisible = true
                        }
                    }else{ Modifier}
                )
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The third element is the text shown. With no selection the row shows only the arrow,
            // or nothing.
            if(selectedInvestor!=null){
                Text(
                    modifier = Modifier
                        .padding(start = 7.dp, end = 7.dp)
                        .weight(1f),
                    text = selectedInvestor.third,
                    style = openSansContentMedium15sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }



            // The arrow appears only when the row is clickable, so a single investor shows plain
            // text.
            if(investorNames.size > 1){
                Image(
                    painter = painterResource(id = R.drawable.ic_investor_down_arrow),
                    contentDescription = "Dropdown Arrow",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(end = 7.dp)
                        .rotate(arrowRotation)
                )
            }
        }
    }


    // State created here is remembered only while the sheet is shown, so sheet state and scroll
    // position start fresh on each opening.
    if (isBottomSheetVisible) {
        val modalBottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )

        // Caps the list height, not the sheet. On an 800 dp tall screen the list stops at 400 dp
        // and scrolls beyond that.
        val maxBottomSheetHeight = LocalConfiguration.current.screenHeightDp.dp * 0.5f // 50% of screen height

        val listState = rememberLazyListState()

        // indexOf compares all three fields, so a null or unmatched selectedInvestor gives -1 and
        // no scroll. The scroll happens only when the row is not already laid out on screen.
        LaunchedEffect(selectedInvestor) {
            val selectedIndex = investorNames.indexOf(selectedInvestor)
            if (selectedIndex >= 0) {
                // Check if the selected item is already visible
                val visibleItems = listState.layoutInfo.visibleItemsInfo
                val isSelectedVisible = visibleItems.any { it.index == selectedIndex }
                if (!isSelectedVisible) {
                    // Scroll to ensure selected item is visible
                    listState.scrollToItem(selectedIndex)
                }
            }
        }

        ModalBottomSheet(
            onDismissRequest = {
                isBottomSheetVisible = false
            },
            sheetState = modalBottomSheetState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            containerColor = fi_milk_white_color,
            contentColor = fi_milk_white_color,
            dragHandle = null
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 25.dp, start = 25.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Top
            ) {

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.investor_select_title),
                    style = openSansCtaBold.copy(fontSize = 20.sp, color = light_black_color)
                )

                Spacer(modifier = Modifier.height(8.dp))

                // With an empty list the sheet shows only the title and has no Continue button.
                if(investorNames.isNotEmpty()){
                    LazyColumn(
                        state = listState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = maxBottomSheetHeight)
                            .padding(bottom = 8.dp)
                            .verticalScrollbars(state = listState),
                        contentPadding = PaddingValues(vertical = 8.dp)
                    ) {
                        // Each whole triple is the item key. Lazy lists require unique keys, so
                        // two identical triples in investorNames are not allowed.
                        items(investorNames, key = { it }) { investor ->
                            InvestorListItem(
                                investorItem = investor,
                                isSelected = investor.first == selectingInvestor?.first,
                                onSelect = { selectingInvestor = it }
                            )

                        }
                    }

                    Spacer(modifier = Modifier.height(7.dp))


                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 2.dp, end = 2.dp, top = 5.dp, bottom = 5.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .wrapContentHeight()
                                .padding(end = 25.dp),
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = mf_primary_blue,
                            ),
                            onClick = {
                                selectingInvestor?.let { onSelect(it.first, it.second, it.third) }
                                isBottomSheetVisible = false
                            },
                            content = {
                                Text(
                                    text = "Continue",
                                    style = openSansCtaBold
                                )
                            }
                        )

                        Spacer(modifier = Modifier.height(25.dp))
                    }

                }
            }


        }

    }
}

@Composable
fun AddBankHeaderSection(){
    Text(
        modifier = Modifier.padding(top = 24.dp),
        text = stringResource(R.string.bank_account_for_redemption),
        style = openSansContentMedium15sp.copy(fontSize = 14.sp)
    )
    SpacerMedium()
}

object ModalBottomSheetConstants {
    const val CORNER_RADIUS = 24
    val CLOSE_ICON_SIZE = 20.dp
    val CLOSE_ICON_PADDING = 16.dp
}
