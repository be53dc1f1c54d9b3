/*
 * Shared Compose building blocks for the dashboard: an orange inline error line, an
 * investor-picker bottom sheet, a pair of radio-style indicators, a "powered by" logo card, a
 * warning card, a primary call-to-action button and a ticked list row. The bottom sheet draws the
 * two radio indicators for each entry and uses the call-to-action button to confirm. The chosen
 * investor lives only in the sheet's remembered state and reaches the caller only when that button
 * is tapped. The other pieces are stateless and draw exactly what their arguments give them.
 */
package com.elsavo.dashboard.compose.commonComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.dashboard.compose.view.InvestorData
import com.elsavo.mutualfund.theme.gray_light_color
import com.elsavo.mutualfund.theme.mf_pumpkin_orange_snackBar
import com.elsavo.mutualfund.theme.mf_primary_blue
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.theme.pumpkinOrange
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.openSansContentMedium13sp
import com.elsavo.theme.openSansContentMedium15sp
import com.elsavo.theme.openSansCtaBold
import com.elsavo.theme.openSansHeaderBold

@Composable
fun ShowMFInlineErrorMessage(errorMessage: String) {
    // The first positional argument of TextStyle.copy is the colour, so this keeps the 13sp medium
    // style and only recolours it orange.
    Text(
        text = errorMessage,
        style = openSansContentMedium13sp.copy(
            blazeOrange,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, top = 12.dp)
    )
}

@Composable
fun InvestorSelectionBottomSheet(
    availableHoldingProfileList: List<InvestorData>,
    onSelectedInvestor: (InvestorData) -> Unit,
    onDismissAction: () -> Unit,
    isFromMyLoanDetails: Boolean = false,
) {

    // An empty list draws nothing at all, not even an empty sheet, so the caller must handle that
    // case or the picker simply never appears.
    if (!availableHoldingProfileList.isNullOrEmpty()) {
        // Starts as null and is remembered without keys, so it survives recompositions but resets
        // when the sheet leaves composition. Entries are matched with ==, so two items that
        // compare equal under InvestorData's equals both show as selected.
        var selectedButtonState by remember {
            mutableStateOf<InvestorData?>(null)
        }

        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Caps the sheet at 60% of the screen height, for example 480dp on an 800dp-tall screen.
        val maxSheetHeight = screenHeight * 0.6f

        // Swiping the sheet away or tapping outside it calls only onDismissAction and never
        // reports a selection. The empty dragHandle lambda removes the default handle.
        ModalBottomSheet(
            onDismissRequest = { onDismissAction() },
            modifier = Modifier.heightIn(max = maxSheetHeight),
            sheetState = sheetState,
            shape = RoundedCornerShape(24.dp),
            containerColor = mf_white_color,
            dragHandle = {}
        ) {

            Column(
                modifier = Modifier
                    .background(mf_white_color)
                    .padding(vertical = 30.dp, horizontal = 25.dp),
                verticalArrangement = Arrangement.Top
            ) {

                Text(
                    text = stringResource(R.string.mf_select_investor),
                    style = openSansHeaderBold,
                    modifier = Modifier.fillMaxWidth()
                )

                // The explanatory subtitle is left out when the sheet is opened from loan details,
                // so only the title shows above the list.
                if (!isFromMyLoanDetails) {
                    Text(
                        text = stringResource(R.string.mf_investor_selection_header),
                        style = openSansContentMedium13sp.copy(
                            fontSize = 14.sp
                        ),
                        modifier = Modifier.padding(top = 15.dp)
                    )
                }

                LazyColumn(
                    modifier = Modifier
                        .run {
                            // With more than five entries, weight(1f) makes the list take only the
                            // height left inside the capped column and scroll, so the button below
                            // stays visible. With five or fewer entries, the list sizes to its
                            // content.
                            if (availableHoldingProfileList.size > 5) {
                                Modifier.weight(1f)
                            } else {
                                this
                            }
                        }
                        .padding(top = 20.dp, bottom = 15.dp)
                ) {
                    // The index is ignored. Each row is keyed only by position in the list.
                    itemsIndexed(availableHoldingProfileList) { _, item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Tapping a row selects it. Tapping the selected row again
                                    // keeps it selected, so a selection can be changed but not
                                    // cleared.
                                    selectedButtonState = item
                                }
                                .padding(vertical = 8.dp),
                            verticalAlignment = Alignment.Top
                        ) {

                            Column(
                                verticalArrangement = Arrangement.Top
                            ) {

                                // Shifts the 15dp indicator 5dp down so it lines up with the first
                                // line of the top-aligned name.
                                Spacer(modifier = Modifier.height(5.dp))
                                if (selectedButtonState == item) {
                                    SelectedCustomRadioButton()
                                } else {
                                    UnSelectedCustomRadioButton()
                                }
                            }

                            Spacer(modifier = Modifier.width(8.dp))

                            // A null name renders as an empty label, but the row can still be
                            // selected.
                            Text(
                                text = item.investorName ?: "",
                                style = if (selectedButtonState == item) {
                                    openSansHeaderBold.copy(fontSize = 15.sp)
                                } else {
                                    openSansContentMedium15sp
                                },
                                modifier = Modifier.align(Alignment.Top)
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                // With nothing selected the button is faded to 10% opacity but stays clickable,
                // and the null check makes that tap do nothing. Choosing an investor does not
                // close the sheet, so the caller must stop showing it.
                DashBoardPrimaryCTA(
                    modifier = Modifier
                        .alpha(if (selectedButtonState != null) 1f else 0.1f)
                        .fillMaxWidth()
                        .padding(horizontal = 25.dp),
                    buttonText = stringResource(R.string.mf_select),
                    onclick = {
                        selectedButtonState?.let { onSelectedInvestor(it) }
                    }
                )

                Spacer(modifier = Modifier.height(15.dp))
            }
            // Added after the column inside the sheet so the last content clears the system
            // navigation bar area.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
        }
    }
}

/**
 * A 15dp blue ring holding a 10dp blue disc. The check is tinted the same blue as the disc, so the
 * whole indicator reads as a filled dot. Its size and layout match UnSelectedCustomRadioButton, so
 * swapping between the two does not shift the row.
 */
@Composable
fun SelectedCustomRadioButton() {
    Box(
        modifier = Modifier
            .size(15.dp) // Set size for the outer circle
            .border(
                width = 1.dp,
                color = mf_primary_blue,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = stringResource(R.string.onboarding_content_description),
            tint = mf_primary_blue,
            modifier = Modifier
                .size(10.dp)
                .background(mf_primary_blue, CircleShape)
        )
    }
}

@Composable
fun PoweredByCard(image: Painter, modifier: Modifier) {
    // The card is fixed at 200x55dp. The modifier parameter is applied to the logo image, not to
    // the card. The border uses a percentage shape, 14% of the 55dp short side (about 7.7dp),
    // while the card itself is clipped at 16dp.
    Card(
        modifier = Modifier
            .width(200.dp)
            .height(55.dp)
            .border(
                1.dp,
                gray_light_color,
                RoundedCornerShape(14)
            ),

        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = mf_white_color
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The logo has no content description, so screen readers skip it.
            Image(
                painter = image, contentDescription = null,
                modifier = modifier
            )
        }
    }

}

/**
 * A static warning card drawn inline, not a Snackbar shown through a SnackbarHost, so it appears
 * and disappears only when the caller composes it.
 */
@Composable
fun CustomSnackBar(errorMessage: String) {
    Card(
        modifier = Modifier
            .padding(20.dp)
            .border(
                1.dp,
                pumpkinOrange,
                RoundedCornerShape(14)
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = mf_pumpkin_orange_snackBar
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp, horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The weights split the row width 15% for the icon and 85% for the message. Long
            // messages wrap inside their share instead of pushing the icon out.
            Image(
                painter = painterResource(id = R.drawable.ic_mf_snackbar_warning),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.15f),
                alignment = Alignment.Center
            )

            Text(
                text = errorMessage,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .align(Alignment.CenterVertically)
                    .weight(0.85f),
                style = openSansContentMedium13sp,
            )
        }
    }
}

/**
 * The shape parameter is a corner radius in Dp, not a Shape, and the button is always a rounded
 * rectangle.
 */
@Composable
fun DashBoardPrimaryCTA(
    modifier: Modifier = Modifier,
    shape: Dp = 12.dp,
    buttonText: String,
    onclick: () -> Unit
) {
    Button(
        onClick = { onclick() },
        modifier = modifier.wrapContentWidth(),
        shape = RoundedCornerShape(shape),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = mf_primary_blue,
        )
    ) {
        // The full-width row with centred arrangement centres the label across whatever width the
        // caller gives the button.
        Row(
            modifier = Modifier
                .padding(vertical = 5.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                textAlign = TextAlign.Center,
                text = buttonText,
                style = openSansCtaBold
            )

        }
    }
}

@Composable
fun LoadListView(listContent: String) {
    Row(
        modifier = Modifier
            .background(mf_white_color)
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The size is set before the padding, so the tick is drawn in a 13dp-tall area and sits
        // 2dp lower than the top of its 15dp box.
        Image(
            painter = painterResource(id = R.drawable.ic_mf_green_tick),
            contentDescription = null,
            modifier = Modifier
                .size(15.dp)
                .padding(top = 2.dp)
        )
        // Centred vertically against the icon. Text that wraps past one line grows downwards while
        // the tick stays near the top.
        Text(
            text = listContent,
            style = openSansContentMedium13sp,
            modifier = Modifier
                .padding(start = 5.dp)
                .align(Alignment.CenterVertically)
        )
    }
}

@Composable
fun UnSelectedCustomRadioButton() {
    // Same 15dp blue ring as the selected indicator, but the disc and the check are both white, so
    // it looks like an empty circle.
    Box(
        modifier = Modifier
            .size(15.dp) // Set size for the outer circle
            .border(
                width = 1.dp,
                color = mf_primary_blue,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = stringResource(R.string.onboarding_content_description),
            tint = Color.White,
            modifier = Modifier
                .size(10.dp)
                .background(mf_white_color, CircleShape)
        )
    }
}
