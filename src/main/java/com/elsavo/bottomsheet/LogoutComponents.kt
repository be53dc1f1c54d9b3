/*
 * Shows a short modal bottom sheet whose only content is one tappable row, an icon beside a label.
 * Tapping anywhere on the row runs doneAction, while a swipe down or a tap outside the sheet calls
 * onDismiss instead. The drag handle slot is left empty, so no handle is drawn above the row.
 */
package com.elsavo.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.contentText15spSemiBold

/**
 * logoutText defaults to a string resource that is resolved during composition, so callers can
 * pass their own label instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowEXitAndGoBottomSheet(
    doneAction: () -> Unit,
    onDismiss: () -> Unit,
    logoutText: String = stringResource(R.string.go_and_exit)
) {

    // skipPartiallyExpanded = false lets the sheet rest half-open, but the 80 to 100 dp height cap
    // keeps it short either way.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    ModalBottomSheet(
        containerColor = fi_white_color,
        modifier = Modifier.heightIn(min = 80.dp, max = 100.dp),
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        dragHandle = {},
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 40.dp)
                    .noRippleClickable(doneAction)
            ) {
                // The icon is decorative, so contentDescription is null and screen readers skip
                // it. The two padding calls add up to 25 dp start, 28 dp top and 15 dp end.
                Image(
                    painter = painterResource(R.drawable.ic_onboaring_logout),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 25.dp)
                        .padding(top = 28.dp, end = 15.dp)
                        .height(20.dp)
                        .width(20.dp)
                )
                // The 28 dp top padding matches the icon's, so the label and the icon sit on the
                // same line.
                Text(
                    text = logoutText,
                    modifier = Modifier
                        .padding(top = 28.dp)
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically),
                    style = contentText15spSemiBold,
                    textAlign = TextAlign.Start,
                )
            }
        },
    )


}
