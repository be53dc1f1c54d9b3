/*
 * Shows one IPO transaction in a full-height modal bottom sheet: a header label, a status row,
 * then applied-on, UPI id and UPI request rows, and a button bar. CustomRow lays out every
 * label/value pair, and getIPOStatus turns the raw UPI status code into display text. Closing the
 * sheet and cancelling a bid are both passed back through callbacks, so the caller owns dismissal
 * and any cancel request.
 */
package com.elsavo.equity.scenes.ipo.component

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.valueNullCheck
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.theme.black_dark
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.ipoGrey
import com.elsavo.theme.ipoRed
import com.elsavo.theme.light_Grey
import com.elsavo.theme.light_white
import com.elsavo.util.convertISOToDateFormat

/**
 * Splits the row into two equal halves through weight(1f) on each Text: the label sits on the left
 * and the value is right-aligned on the right. Despite their names, param1Modifier and
 * param2Modifier are text styles, not modifiers.
 */
@Composable
fun CustomRow(param1: String, param2: String,
              param1Modifier: TextStyle,
              param2Modifier: TextStyle){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start

    ) {
        Text(
            text = param1,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 5.dp),
            style = param1Modifier)
        Text(
            text = param2,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 5.dp),
            style = param2Modifier,
            textAlign = TextAlign.Right
        )
    }
}
@Composable
fun IPODetailsBottomsheet(
    onClickAction: (String) -> Unit,
    onDismiss: () ->Unit,
    selectedData :IPOTransactionListResponse,
) {
    // Read here because getIPOStatus is not composable and so cannot call stringResource; it
    // resolves its strings through this context.
    val context = LocalContext.current
    // State for showing the bottom sheet
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            false
        }
    )
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        containerColor = light_white,
        shape = RoundedCornerShape(0.dp),
        dragHandle = {}) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(light_white)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top) {
            IPOLabel(selectedData.name.valueNullCheck(), selectedData.price.toString(), false, {}, false)
            Divider(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 1.dp),
                thickness = 0.5.dp,
                color = light_Grey
            )
            CustomRow(param1 = stringResource(R.string.ipo_status),
                param2 = selectedData.status.valueNullCheck(),
                param1Modifier = eqTextStyle.copy(color = black_dark, fontSize = 16.sp),
                param2Modifier = eqTextStyle.copy(color = ipoRed)
            )
            Spacer(modifier = Modifier.height(15.dp))
            // A null result from the date conversion drops the applied-on row entirely. The
            // spacers above and below still render, which leaves a 30dp gap in its place.
            val appliedDataTime: String? = convertISOToDateFormat(selectedData.appliedOn.valueNullCheck())
            appliedDataTime?.let {
                CustomRow(param1 = stringResource(R.string.ipo_applied_on), param2 = appliedDataTime,
                    param2Modifier = eqTextStyle.copy(color = black_dark),
                    param1Modifier = eqTextStyle.copy(color = black_dark)
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            CustomRow(param1 = stringResource(R.string.ipo_upi_id), param2 = selectedData.upiId.valueNullCheck(),
                param1Modifier = eqTextStyle.copy(color = black_dark),
                param2Modifier = eqTextStyle.copy(color = black_dark)
            )

            Spacer(modifier = Modifier.height(15.dp))

            // A null or empty upiStatus shows "-". Any other value is looked up by getIPOStatus,
            // so "21" shows the ipo_status_21 text, while an unlisted code such as "5" also ends
            // up as "-".
            CustomRow(param1 = stringResource(R.string.ipo_upi_request), param2 =    if(selectedData.upiStatus.isNullOrEmpty()) "-" else getIPOStatus(selectedData.upiStatus, context),
                param1Modifier = eqTextStyle.copy(color = black_dark),
                param2Modifier = eqTextStyle.copy(color = black_dark)
            )
            Spacer(modifier = Modifier.height(25.dp))


            // spacedBy adds 8dp between each pair of children. With the cancel button present, the
            // 20dp Spacer sits between two 8dp gaps, giving 36dp between the buttons.
            Row(
                modifier = Modifier.fillMaxWidth(), // Ensure the row stretches across the screen
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Calls the same onDismiss as the sheet's own dismiss request, so the caller must
                // hide the sheet in response.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .padding(top = 7.dp, bottom = 20.dp)
                        .weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.outlinedButtonColors(ipoGrey),
                    enabled = true
                ) {
                    Text(stringResource(R.string.eq_close), style = eqTextStyle)
                }
                // The status check ignores case, so "pending" and "SUBMITTED" both qualify. The
                // cancel button also requires a non-empty upiStatus; otherwise only the Close
                // button is shown, and at full width.
                if(selectedData.status.equals("Pending", true) || selectedData.status.equals("Submitted", true)) {
                    if (selectedData.upiStatus.isNullOrEmpty().not()) {
                        Spacer(modifier = Modifier.width(20.dp))

                        // A null transactionId makes this click do nothing, so onClickAction only
                        // ever receives a non-null id.
                        Button(
                            onClick = { selectedData.transactionId?.let { onClickAction(it) } },
                            modifier = Modifier
                                .padding(top = 7.dp, bottom = 20.dp)
                                .weight(1f),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.outlinedButtonColors(ipoRed),
                            enabled = true
                        ) {
                            Text(stringResource(R.string.ipo_cancel_bid), style = eqTextStyle.copy(color = fi_white_color))
                        }
                    }
                }
            }



        }
    }

}

/**
 * Matches the code as an exact string, so "01" or " 1" will not match "1" and falls through to
 * "-". Callers screen out null and empty values before calling, so request is never blank here.
 */
private fun getIPOStatus(request: String, context: Context): String {
    return when(request){
        "0" -> context.getString(R.string.ipo_status_0)
        "1" -> context.getString(R.string.ipo_status_1)
        "21" -> context.getString(R.string.ipo_status_21)
        "22" -> context.getString(R.string.ipo_status_22)
        "31" -> context.getString(R.string.ipo_status_31)
        "100" -> context.getString(R.string.ipo_status_100)
        "110" -> context.getString(R.string.ipo_status_110)
        "10" -> context.getString(R.string.ipo_status_10)
        "11" -> context.getString(R.string.ipo_status_11)
        "12" -> context.getString(R.string.ipo_status_12)
        "13" -> context.getString(R.string.ipo_status_13)
        else -> "-"
    }
}
