/*
 * Compose UI for an error notice shown in a modal bottom sheet. ShowBankManualErrorBottomSheet
 * opens a full-screen-width sheet with transparent colors, so only the dark card from
 * WarningMessageUI shows, and a close icon is layered on top of it. The card lays out WarningIcon
 * and WarningTextMessage side by side. Because the sheet refuses every state change, the caller
 * must stop composing it once onDismiss fires.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.fiadvisor.R
import com.elsavo.theme.pumpkinDarkColor
import com.elsavo.theme.primaryCtaBtnTextStyle

/**
 * Shows title in the sheet. onDismiss is only ever called with false, and only from the close
 * icon. The default lambda does nothing, so with it the sheet stays open.
 */
@Composable
fun ShowBankManualErrorBottomSheet(title: String, onDismiss: (Boolean) -> Unit = {}){
 // The sheet refuses every state change, so it can only be closed via the close icon
 val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true,confirmValueChange = { _ ->
    false
})

    // The empty handler ignores scrim taps and back presses.
    ModalBottomSheet(onDismissRequest = {
    }, modifier = Modifier.background(Color.Transparent, RectangleShape), sheetState = sheetState, containerColor = Color.Transparent, contentColor = Color.Transparent) {
        Box( modifier = Modifier
              .padding(top = 20.dp),) {
            // The icon is pulled 25dp in from the top-right corner. zIndex 20 draws it above the
            // Column declared after it in the Box, so it can take the click.
            Image(modifier = Modifier
                .size(30.dp)
                .align(Alignment.TopEnd)
                .offset(y = 25.dp,x=(-25).dp)
                .zIndex(20f)
                .clickable {
                    onDismiss(false)

                },painter = painterResource(id =R.drawable.ic_bottom_sheet_close_icon), contentDescription = null
                )
            // The 40dp top padding leaves space above the card where the icon overlaps it.
            Column(modifier = Modifier.padding(top = 40.dp).align(Alignment.BottomCenter), verticalArrangement = Arrangement.Top) {
                WarningMessageUI(title)
            }
        }
    }


}

@Composable
fun WarningIcon() {
    // The padding sits inside the 50dp size, so the image gets a 50x40dp area pushed 10dp down.
    Image(modifier = Modifier
        .size(50.dp)
        .padding(top = 10.dp),painter = painterResource(id =R.drawable.ic_error_bottom_sheet), contentDescription = null
    )
}

@Composable
fun WarningMessageUI(title: String) {
    Box(modifier = Modifier.background(pumpkinDarkColor, RoundedCornerShape(20.dp))) {
        // Background comes before offset, so only the children shift 40dp down and 10dp right. The
        // painted area stays inset 10dp on each side.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)
                .background(pumpkinDarkColor)
                .offset(y = 40.dp,x=10.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 20.dp, bottom = 80.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WarningIcon()
                    Spacer(Modifier.width(15.dp))
                    WarningTextMessage(title)
                }

            }
        }
    }
}

@Composable
fun WarningTextMessage(title: String) {
    // The text is white 17sp medium, copied from primaryCtaBtnTextStyle, with a 25sp line height
    // for wrapped lines.
    Text(title,modifier = Modifier.padding(top=5.dp),textAlign = TextAlign.Start,lineHeight=25.sp, style = primaryCtaBtnTextStyle.copy(color= Color.White, fontSize = 17.sp, fontWeight = FontWeight.Medium))
}
