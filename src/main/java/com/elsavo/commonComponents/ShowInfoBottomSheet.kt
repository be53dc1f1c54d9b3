/*
 * Shows a modal bottom sheet of information text and calls onDismiss when the user dismisses it.
 * With isFromReviewScreen true it shows the caller's content string; otherwise it ignores content
 * and shows two fixed string resources with an "Address:" heading between them.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.fi_milk_white_color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowInfoBottomSheet(
    isFromReviewScreen: Boolean = false,
    content: String = "",
    onDismiss: () -> Unit
) {

    // Passing false lets the sheet rest in a partially expanded state as well as fully expanded.
    val sheetState = rememberModalBottomSheetState(false)

    // The sheet stays on screen while this composable is composed, so the caller's onDismiss must
    // stop composing it for the sheet to go away.
    ModalBottomSheet(onDismissRequest = {
        onDismiss()
    }, modifier = Modifier
        .wrapContentHeight(),
        sheetState = sheetState, containerColor = fi_milk_white_color, contentColor = fi_milk_white_color,
        dragHandle = { BottomSheetDefaults.DragHandle() }) {

        // navigationBarsPadding keeps the text above the system navigation bar.
        Column(modifier = Modifier
            .background(fi_milk_white_color)
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top) {


            Column(
                modifier = Modifier
                    .background(fi_milk_white_color)
                    .fillMaxWidth()
                    .padding(start = 15.dp,  top = 20.dp, end = 18.dp,  bottom = 25.dp),
                verticalArrangement = Arrangement.Top
            ) {


                // With the default content of "" and this flag true, an empty text is shown.
                if (isFromReviewScreen){
                    TextView15spMedium(content,  30.dp)
                }else{
                    // These strings come from app resources, so they follow the device locale.
                    TextView15spMedium(stringResource(R.string.equity_account_opening_document))
                    TextView17spBold(
                        "Address:",
                        TextAlign.Start,
                        20.dp
                    )
                    TextView15spMedium(stringResource(R.string.funds_india_address))
                }

            }
        }
    }

}
