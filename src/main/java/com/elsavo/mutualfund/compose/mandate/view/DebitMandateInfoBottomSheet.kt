/*
 * Shows a modal bottom sheet that asks the user to confirm a debit mandate against one bank
 * account, then lets them cancel or proceed. The bank logo URL, bank name and account number are
 * read straight from MandateInfoDataModel. Its bank account type and account type pick which
 * string-array of bullet notes appears below the bank card, and a single fixed note replaces the
 * list when that array is empty. The sheet is shown whenever it is composed, so the caller decides
 * when it appears and hides it from its own callbacks. Cancel goes to onDismissAction and the
 * primary button goes to proceed.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.systemGestures
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.commonComponents.NetworkImage
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.mutualfund.services.model.MFAccountType
import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountType
import com.elsavo.mutualfund.theme.bottomSheetAccountNumberStyle
import com.elsavo.mutualfund.theme.bottomSheetBankNameStyle
import com.elsavo.theme.dodgerBlue
import com.elsavo.theme.grey_medium
import com.elsavo.theme.mf_light_blue
import com.elsavo.theme.pureWhite
import com.elsavo.theme.silkBlue

import unnamed.DebitHeaderWithInlineImage

/**
 * ModalBottomSheet and rememberModalBottomSheetState are experimental Material 3 APIs, so the
 * opt-in is required to call them here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebitMandateInfoBottomSheet(onDismissAction : () -> Unit , infoData : MandateInfoDataModel, proceed : ()->Unit){
    // The sheet can't be swiped away; it is closed through the buttons only
    val sheetState = rememberModalBottomSheetState(
        true,
        confirmValueChange = {
            false
        }
    )
    // onDismissRequest uses the same onDismissAction callback as the cancel button, so both exits
    // behave alike for the caller. The empty dragHandle lambda removes the default handle, so
    // nothing at the top invites a drag.
    ModalBottomSheet(
        onDismissRequest = onDismissAction,
        sheetState = sheetState,
        containerColor = Color.White,
        windowInsets = WindowInsets.systemGestures,
        dragHandle = {}
    ) {
        // The 30dp bottom padding is added on top of the trailing 5dp spacer and the system-bar
        // inset spacer at the end of this column.
        Column(modifier = Modifier.padding(bottom = (30).dp)) {
            // Only this header gets 20dp side padding. The card, the notes and the fallback text
            // below have no horizontal padding from this column, so they run to the sheet's edges.
            Column(modifier = Modifier
                .background(pureWhite)
                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 0.dp)
                .fillMaxWidth()) {
                Row(horizontalArrangement = Arrangement.Start) {

                    DebitHeaderWithInlineImage()
                    Spacer(modifier= Modifier.width(3.dp))
                    Image(painter = painterResource(id = R.drawable.ic_mf_debit_simple),
                        contentDescription = "", modifier = Modifier.size(30.dp))
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // In cardColors the first positional argument is the container color and the second is
            // the content color. Here that gives a light-blue container and a transparent content
            // color.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(15.dp),
                colors = CardDefaults.cardColors(mf_light_blue,Color.Transparent),
                border = BorderStroke(1.dp, silkBlue)
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 20.dp)
                ) {
                    // The row is fixed at 50dp high. The 35dp logo and the bank name are each
                    // centred vertically inside it.
                    Row(
                        modifier = Modifier
                            .background(mf_light_blue)
                            .fillMaxWidth()
                            .height(50.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        NetworkImage(
                            url = infoData.bankImageUrl,
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .size(35.dp)
                                .clickable {

                                }
                        )
                        Spacer(
                            modifier = Modifier.width(20.dp)
                        )
                        Text(
                            text = infoData.bankName, modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .clickable {

                                }, style = bottomSheetBankNameStyle
                        )
                    }
                    Text(
                        text = stringResource(R.string.mf_account_number),
                        modifier = Modifier.padding(top = 20.dp),
                        style = bottomSheetAccountNumberStyle
                    )
                    // The account number is shown exactly as supplied, with no masking or
                    // formatting. It reuses the label's style enlarged to 19sp.
                    Text(
                        text = infoData.bankAccountNumber,
                        modifier = Modifier.padding(top = 10.dp),
                        style = bottomSheetAccountNumberStyle.copy(fontSize = 19.sp)
                    )
                }
            }


            // NRE and NRO accounts always get the NRE/NRO notes, whatever the account type. For
            // any other bank account type, a Joint account gets the joint notes and every other
            // account type gets the individual notes. For example, an NRO joint account still gets
            // the NRE/NRO notes.
            val array = if(infoData.bankAccountType != MFBankAccountType.NRE && infoData.bankAccountType != MFBankAccountType.NRO) {
                if (infoData.accountType == MFAccountType.Joint) {
                    stringArrayResource(id = R.array.debit_mandate_joint_info)
                } else {
                    stringArrayResource(id = R.array.debit_mandate_individual)
                }
            } else{
                stringArrayResource(id = R.array.debit_mandate_nre_nro_info)
            }

            // An empty resource array does not leave a blank gap. The else branch shows the
            // one-line note about enabling the debit card for online transactions instead.
            if(array.isNotEmpty()){
                Column(
                    modifier = Modifier.padding(top = 15.dp, bottom = 27.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                // Each string in the array becomes one bullet row. The column's spacedBy(8.dp)
                // puts the gap between rows.
                array.forEach {item->
                    Row(modifier = Modifier.fillMaxWidth().padding(), horizontalArrangement = Arrangement.Start) {
                        Box(
                            modifier = Modifier.padding(top = 2.dp)
                        ) {
                            // The bullet is a circle drawn around the canvas centre. Its radius of
                            // 10f is in pixels, not dp, so the dot's apparent size changes with
                            // screen density while the 2dp canvas and padding do not.
                            Canvas(
                                modifier = Modifier
                                    .size(2.dp)
                                    .padding(
                                        start = 0.dp,
                                        top = (8).dp,
                                        end = 8.dp,
                                        bottom = 0.dp
                                    )
                                    .align(Alignment.Center),
                                onDraw = {
                                    val circleSize = 10f
                                    drawCircle(
                                        dodgerBlue,
                                        radius = circleSize
                                    )
                                }
                            )
                        }
                        // fillMaxWidth with the 8dp start padding lets long notes wrap within the
                        // remaining width, keeping them aligned after the bullet.
                        Text(
                            text = item,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .fillMaxWidth(),
                            style = bottomSheetAccountNumberStyle.copy(fontSize = 15.sp)
                        )
                    }
                }
            }
            }else{
                Text(
                    text = stringResource(
                        id = R.string.ensure_debit_card_enabled_for_online_transactions
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp),
                    style = bottomSheetAccountNumberStyle.copy(fontSize = 15.sp)
                )
            }
                   // Each button has weight(1f), so the row's width minus the 18dp gap is split
                   // evenly between the two.
                   Row(
                       modifier = Modifier
                           .fillMaxWidth()
                           .padding(horizontal = 20.dp)
                       , verticalAlignment = Alignment.CenterVertically,
                       horizontalArrangement = Arrangement.spacedBy(18.dp)
                   ) {
                       // Cancel only calls onDismissAction. The sheet goes away only if the caller
                       // stops composing it in response.
                       OutlinedButton(
                           onClick = { onDismissAction.invoke() },
                           modifier = Modifier
                               .weight(1f),
                           colors = ButtonDefaults.outlinedButtonColors(
                              containerColor = Color.Transparent),
                           border = BorderStroke(1.dp, grey_medium)
                       ) {
                           Text(
                               text = stringResource(R.string.INFO_MANDATE_CANCELED)
                           )
                       }
                       // Proceed does not dismiss the sheet itself. The caller's proceed callback
                       // has to hide it if the sheet should close.
                       PrimaryCTABtn(
                           onClick = { proceed.invoke() },
                           modifier = Modifier
                               .weight(1f)
                               .padding(start = 5.dp),

                           text = stringResource(R.string.PROCEED)
                       )
                   }
            Spacer(modifier = Modifier.height(5.dp))
            // This spacer is as tall as the bottom system-bar inset, so the buttons sit above the
            // navigation bar. The sheet's own windowInsets are set to the system gesture insets
            // rather than the system bars.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
        }
    }

}
