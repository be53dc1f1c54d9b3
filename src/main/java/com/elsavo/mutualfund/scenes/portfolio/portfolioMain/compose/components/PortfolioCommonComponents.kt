/*
 * Composable building blocks for portfolio screens: two-column label/value rows, an info bottom
 * sheet and two header styles. LoadCardDetails stacks LoadHeaderCard over LoadValueCard. Both rows
 * use the same start padding and split the width into two equal weighted halves, so each label
 * sits above its value. LoadValueCard can show an info icon beside certain values, and every icon
 * calls the caller's onClick. PortfolioInfoBottomSheet reports closing only through onDismiss.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.greyBlue
import com.elsavo.theme.mf_white_color
import com.elsavo.theme.mfContentTextStyle
import com.elsavo.theme.mfDetailedContent
import com.elsavo.theme.mfMandateSetupTextStyle

@Composable
fun LoadCardDetails(
    label1: String,
    label2: String,
    value1: String,
    value2: String
) {
    // onClick is not passed here, so the default empty lambda makes any info icon shown by these
    // details do nothing when tapped.
    LoadHeaderCard(label1, label2)
    LoadValueCard(value1, value2)
    Spacer(modifier = Modifier.height(10.dp))
}

@Composable
fun LoadHeaderCard(firstContent: String, secondContent: String) {
    Row(
        modifier = Modifier
            .padding(start = 25.dp, bottom = 5.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = firstContent,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.Top),
            style = mfContentTextStyle.copy(
                color = greyBlue,
                fontSize = 13.sp
            )
        )

        // The 10dp end padding matches the default end padding of the second value column, so
        // header and value text end at the same edge.
        Text(
            text = secondContent,
            modifier = Modifier
                .weight(1f)
                .padding(end = 10.dp)
                .align(Alignment.Top),
            style = mfContentTextStyle.copy(
                color = greyBlue,
                fontSize = 13.sp
            )
        )
    }
}

@Composable
fun LoadValueCard(firstContent: String, secondContent: String, onClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .padding(start = 25.dp, bottom = 5.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // Each half is its own Row with weight(1f). An icon then sits right after the text, and
        // the column still takes exactly half the width.
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = firstContent,
                modifier = Modifier.align(Alignment.Top),
                style = mfContentTextStyle.copy(
                    color = Color.Black
                )
            )
            // This is an exact, case-sensitive match, so "na" or " NA" shows no icon.
            if (firstContent == "NA") {
                Image(
                    painter = painterResource(id = R.drawable.ic_mf_info_active),
                    contentDescription = null,
                    modifier = Modifier
                        .noRippleClickable { onClick() }
                        .align(Alignment.Top)
                        .padding(start = 8.dp)
                )
            }
        }
        // For "NC" the end padding drops to 0dp and the icon adds its own 5dp start padding. For a
        // value like "12,345" the text keeps 10dp of end padding and no icon appears.
        val width = if (secondContent != "NC") {
            10.dp
        } else {
            0.dp
        }
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = secondContent,
                modifier = Modifier
                    .padding(end = width)
                    .align(Alignment.Top),
                style = mfContentTextStyle.copy(
                    color = Color.Black
                )
            )
            // Any "#" in the text triggers the icon, so a value like "1,200#" shows it too. This
            // icon and the "NA" icon share one onClick, so the callback cannot tell which column
            // was tapped.
            if (secondContent == "NC" || secondContent.contains("#")) {
                Image(
                    painter = painterResource(id = R.drawable.ic_mf_info_active),
                    contentDescription = null,
                    modifier = Modifier
                        .noRippleClickable { onClick() }
                        .align(Alignment.CenterVertically)
                        .padding(start = 5.dp)
                )
            }
        }
    }
}

@Composable
fun PortfolioInfoBottomSheet(
    content: String,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to full height, with no half-open resting
    // state.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The empty dragHandle hides the handle. Swiping, tapping the scrim or pressing back calls
    // onDismiss. The trailing Spacer pads the text above the system navigation bar inset.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        containerColor = mf_white_color,
        dragHandle = {},
        content = {
            Text(
                text = content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, top = 30.dp, bottom = 30.dp),
                style = mfDetailedContent.copy(
                    color = greyBlue,
                    fontSize = 17.sp
                )
            )

            Spacer(
                modifier = Modifier
                    .windowInsetsBottomHeight(WindowInsets.systemBars)
            )
        }
    )
}

/**
 * The parameter is a plain String that is already resolved, not a resource id. It is drawn centred
 * at 17sp.
 */
@Composable
fun SetHeader(stringResource: String) {
    Text(
        text = stringResource,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 15.dp),
        style = mfMandateSetupTextStyle.copy(fontSize = 17.sp),
        textAlign = TextAlign.Center
    )
}

/**
 * Unlike SetHeader, this keeps default start alignment and uses the content style in black at
 * 17sp, with 15dp above and below.
 */
@Composable
fun SetSubHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 15.dp),
        style = mfContentTextStyle.copy(
            color = Color.Black,
            fontSize = 17.sp
        )
    )
}
