/*
 * Shows an IPO's name and six key dates in a modal bottom sheet, with a Close button and, unless
 * the user has already applied, an Apply or Pre-apply button. IPOTimeLineBottomSheet builds the
 * layout. It reformats each date with MFUtils.parseDateTime and shows it in a TimeLineData row,
 * and both buttons are drawn by CustomRowButton. Beyond the sheet state it keeps no state of its
 * own: a swipe, a scrim tap, back and Close all call onDismiss, and Apply calls onApplyClick, so
 * the caller decides what the sheet does next.
 */
package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.dark_gray_color
import com.elsavo.theme.eqHeaderTextStyle
import com.elsavo.theme.eqMediumContentTextStyle
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.fi_divider_light_color
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.greenColor
import com.elsavo.theme.medium_Grey

@Composable
fun IPOTimeLineBottomSheet(
        isAlreadyApplied: Boolean,
        selectedIpoStock: IPOStocks,
        onDismiss : () -> Unit,
        onApplyClick : () -> Unit
) {

    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping at a half-expanded position first.
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A zero corner radius gives the sheet square top corners instead of the Material rounded
    // default.
    val shape = RoundedCornerShape(0.dp)

    // The empty dragHandle lambda removes the default grab handle, so only the content is drawn.
    // onDismissRequest fires on a swipe down, a scrim tap or back.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = bottomSheetState,
        shape = shape,
        containerColor = fi_white_color,
        dragHandle = {}
    ) {
        // The outer column and the inner one each add 10dp of start, end and bottom padding, so
        // the content sits 20dp in from each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(fi_white_color)
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The stock name is shown as it comes, with no formatting.
                Text(
                    text = selectedIpoStock.name,
                    modifier = Modifier.padding(bottom = 10.dp),
                    style = eqMediumContentTextStyle
                )
                Divider(
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                        .padding(bottom = 10.dp),
                    thickness = 0.5.dp,
                    color = medium_Grey
                )
                Text(
                    text = stringResource(R.string.eq_ipo_timeLine),
                    modifier = Modifier.padding(bottom = 10.dp),
                    style = eqMediumContentTextStyle.copy(fontSize = 16.sp)
                )
                // Each date goes through parseDateTime with the same input and output patterns.
                // The input is a timestamp with year, month, day, a literal T, time with
                // milliseconds and a numeric zone offset. The output is a two-digit day, a short
                // month name and a four-digit year. The rows always appear in this fixed order:
                // start, end, allotment begins, refund, allotment date, listing.
                TimeLineData(
                    stringResource(R.string.eq_ipo_application_starts),
                    MFUtils.parseDateTime(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        "dd MMM yyyy",
                        selectedIpoStock.startsOn
                    )
                )
                TimeLineData(
                    stringResource(R.string.eq_ipo_application_end),
                    MFUtils.parseDateTime(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        "dd MMM yyyy",
                        selectedIpoStock.endsOn
                    )
                )
                // These last four dates come from the optional timeline object. When timeline is
                // null, the safe call passes null to parseDateTime, so the row shows whatever that
                // function returns for null.
                TimeLineData(
                    stringResource(R.string.eq_ipo_allotment_begins),
                    MFUtils.parseDateTime(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        "dd MMM yyyy",
                        selectedIpoStock.timeline?.allotmentBeginsOn
                    )
                )
                TimeLineData(
                    stringResource(R.string.eq_ipo_refund_initiation),
                    MFUtils.parseDateTime(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        "dd MMM yyyy",
                        selectedIpoStock.timeline?.refundInitiationOn
                    )
                )
                TimeLineData(
                    stringResource(R.string.eq_ipo_allotment_date),
                    MFUtils.parseDateTime(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        "dd MMM yyyy",
                        selectedIpoStock.timeline?.allotmentsOn
                    )
                )
                TimeLineData(
                    stringResource(R.string.eq_ipo_listing_on),
                    MFUtils.parseDateTime(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        "dd MMM yyyy",
                        selectedIpoStock.timeline?.listingOn
                    )
                )

                // Each button sits in its own weight(1f) Row. With both buttons shown, each gets
                // half the width and is centred in it. With only Close shown, its Row takes the
                // full width, so Close ends up centred under the timeline.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CustomRowButton(
                            onClick = { onDismiss() },
                            containerColor = fi_divider_light_color,
                            btnText = stringResource(R.string.eq_close_capitalised),
                            btnColor = dark_gray_color
                        )
                    }
                    // Hides the apply action once the user has applied, leaving Close as the only
                    // button.
                    if (!isAlreadyApplied) {
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // preOpened is compared with true, so both null and false give the
                            // plain apply label. Only an explicit true switches it to pre-apply.
                            CustomRowButton(
                                onClick = { onApplyClick()},
                                containerColor = greenColor,
                                btnText = if (selectedIpoStock.preOpened == true) stringResource(
                                    R.string.eq_pre_apply_capitalised
                                ) else stringResource(R.string.eq_apply_capitalised),
                                btnColor = Color.White
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * Draws a filled Material button only as wide as its label, with 4dp corners and a 10dp margin
 * below. The label is a single line padded 20dp on each side, drawn in the header text style with
 * the given colour at 14sp. onClick is forwarded unchanged.
 */
@Composable
fun CustomRowButton(
    onClick: () -> Unit,
    containerColor : Color,
    btnText : String,
    btnColor : Color
) {

    Button(
        onClick = { onClick() },
        modifier = Modifier
            .wrapContentWidth()
            .padding(bottom = 10.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = containerColor,
        ),
        shape = RoundedCornerShape(4.dp)
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = btnText,
                modifier = Modifier.padding(
                    start = 20.dp, end = 20.dp, top = 5.dp, bottom = 5.dp,
                ),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = eqHeaderTextStyle.copy(color = btnColor, fontSize = 14.sp)
            )
        }
    }
}

/**
 * Draws one label and value pair across the full width. Both Texts get weight 1f, so each takes
 * exactly half the row whatever its length. The label is left-aligned and the value right-aligned,
 * and a long string wraps inside its own half.
 */
@Composable
fun TimeLineData(
    header: String,
    value : String
) {
    Row(
        modifier = Modifier
            .background(fi_white_color)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = header,
            modifier = Modifier.weight(1f)
                .padding(top = 5.dp, bottom = 5.dp),
            style = eqTextStyle.copy(fontSize = 13.sp)
        )
        // result is not used; the value is shown as given
        value.contains("-")
        // The value is drawn exactly as the caller passed it, with the same 5dp vertical padding
        // and 13sp style as the label so the two stay on the same baseline.
        Text(
            text = value,
            modifier = Modifier
                .weight(1f)
                .padding(top = 5.dp, bottom = 5.dp),
            textAlign = TextAlign.Right,
            style = eqTextStyle.copy(fontSize = 13.sp)
        )

    }
}
