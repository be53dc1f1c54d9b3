/*
 * Shows a modal bottom sheet with an info icon and a one-line message about adding nominee
 * details, worded for stocks or for AMC MF depending on the product passed in. The sheet opens
 * fully expanded and has no drag handle. Dismissing it only calls back to the caller.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.medium_black
import com.elsavo.theme.textFieldContentStyle

/**
 * fiProductNew only picks the wording of the message. onDismiss runs when the user dismisses the
 * sheet, and the caller is expected to stop composing this sheet then.
 */
@Composable
fun NomineeInfoBottomSheet(
    fiProductNew: FIProductNew,
    onDismiss: () -> Unit
) {
    val title: String
    val image = painterResource(R.drawable.ic_bank_process_info)
    // The product is matched by its value field, not by object identity. Equity gives "stocks",
    // and every other product, whatever it is, gives "AMC MF". The chosen word fills the
    // placeholder in the nominee_add_info string.
    title =  stringResource(R.string.nominee_add_info, if(fiProductNew.value == FIProductNew.Equity.value) "stocks" else "AMC MF")

    // skipPartiallyExpanded makes the sheet go straight from hidden to fully expanded.
    // confirmValueChange returns true for every target state, so swipe-to-hide and scrim taps are
    // never vetoed.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            true
        }
    )

    // With dragHandle null, the top edge is drawn only by the Box content below.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        modifier = Modifier,
        sheetState = state,
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        dragHandle = null,
        content = {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .animateContentSize()
                    .background(fi_milk_white_color)
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Applies the navigation-bar inset plus a 16dp bottom gap, so the text stays above
                // the system bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = 16.dp,
                        )
                        .padding(WindowInsets.navigationBars.asPaddingValues()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding()
                            .padding(15.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon is decorative, so its null contentDescription keeps screen
                        // readers from announcing it. It is fixed at 16dp square and sits at the
                        // top of the Row beside multi-line text.
                        Image(
                            modifier = Modifier.height(16.dp).width(16.dp),
                            painter = image,
                            contentDescription = null
                        )
                        // The 15dp end padding adds to the Row's own 15dp padding.
                        Text(
                            modifier = Modifier.padding(start = 9.dp, end = 15.dp),
                            text = title,
                            color = medium_black,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            style = textFieldContentStyle,
                        )
                    }
                }
            }
        }
    )
}
