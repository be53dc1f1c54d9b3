/*
 * Shows a fixed-height orange modal bottom sheet with a warning icon beside a single localized
 * file-missing message. The composable holds no state of its own. Whether the sheet appears
 * depends on the caller placing it in composition, and the caller's onDismiss runs whenever the
 * sheet asks to be dismissed.
 */
package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.theme.contentText15spMedium
import com.elsavo.theme.pumpkinOrange

/**
 * The opt-in is required because ModalBottomSheet is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentsMissingSheet(
    onDismiss: () -> Unit
) {
    // The sheet is held at 150 dp tall and has no drag handle. Every dismissal request is passed
    // straight to onDismiss, so the caller must drop the sheet from composition for it to close.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.height(150.dp),
        contentColor = pumpkinOrange,
        containerColor = pumpkinOrange,
        dragHandle = null
    ) {
        // Centers the row inside 10 dp of padding. animateContentSize animates any change in the
        // content's size, such as a longer translated message wrapping onto more lines.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(10.dp)
                .animateContentSize()
                .background(color = pumpkinOrange),
            contentAlignment = Alignment.Center
        ) {
            // The icon and message sit side by side from the start edge, centered vertically, with
            // 20 dp of padding around the pair.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The warning drawable is drawn at its own intrinsic size.
                Image(
                    painter = painterResource(id = R.drawable.error_warning),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentSize()
                )

                // The column wraps the single message so it is stacked at the start edge and
                // centered vertically.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 20 dp start and end padding keeps the message apart from the icon.
                    // fillMaxWidth takes whatever width the row leaves after the icon.
                    Text(
                        text = stringResource(id = R.string.file_missing),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp, 0.dp, 20.dp, 0.dp),
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp,
                        style = contentText15spMedium
                    )
                }
            }
        }
    }
}
