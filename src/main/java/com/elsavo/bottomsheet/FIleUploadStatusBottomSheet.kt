/*
 * Shows the progress and outcome of one file upload in a full-height sheet. The two flags select
 * one of three states, checking error before success. That same order picks the close callback,
 * the trailing icon, the status line and the timed close effect. Every close path ends in
 * onSuccessClose or onFailedClose. The sheet never hides itself, so the caller must remove it
 * there, and each close effect runs only while its branch stays in composition.
 */
package com.elsavo.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.darkSilver
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.textFieldContentStyle
import com.fiadvisor.R

/**
 * The status sheet of a document upload: the file's name and size with the upload's state. While
 * the upload runs it shows a progress bar; a success shows the tick and closes itself after 3
 * seconds (onSuccessClose); a failure shows errorMessage, logs it and closes itself after 3
 * seconds (onFailedClose), or at once from its close icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FileUploadStatusScreen(
    fileName: String,
    fileSize: String,
    onSuccessClose: () -> Unit,
    onFailedClose: () -> Unit,
    isUploadSuccess: Boolean,
    isUploadError: Boolean,
    errorMessage: String?
) {
    // The callbacks are wrapped as Boolean-taking lambdas that ignore their argument. remember
    // keeps each wrapper stable until its callback changes, so the effects and the click handler
    // see the same instance across recompositions.
    val closeSuccess: (Boolean) -> Unit = remember(onSuccessClose) { { onSuccessClose() } }
    val closeFailed: (Boolean) -> Unit = remember(onFailedClose) { { onFailedClose() } }
    // The error check comes first, so with both flags true the sheet acts as failed in every part.
    if (isUploadError) {
        // Keyed on errorMessage, a new message cancels the running effect and starts another,
        // which restarts the timed close. The action is built by FailedStatusCloseEffect and
        // invoked in the effect's coroutine.
        LaunchedEffect(errorMessage) { FailedStatusCloseEffect(errorMessage, closeFailed)() }
    } else if (isUploadSuccess) {
        // Keyed on Unit, the success effect starts once when this branch enters composition. It is
        // cancelled if the flags move away from it, for example when an error follows.
        LaunchedEffect(Unit) { SuccessStatusCloseEffect(closeSuccess)() }
    }
    // Outside taps close through the callback of the current state. While the upload is still
    // running neither flag is set, so onSuccessClose is used.
    ModalBottomSheet(
        onDismissRequest = if (isUploadError) onFailedClose else onSuccessClose,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Names ending in .pdf in any case, such as Report.PDF, get the PDF icon, and all
                // other names get the generic file icon.
                Image(
                    painter = painterResource(
                        if (fileName.endsWith(".pdf", ignoreCase = true)) R.drawable.ic_pdf else R.drawable.ic_file
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the name column the width left beside the file icon and the
                // trailing mark. maxLines = 1 keeps a long name to a single line.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = fileName, style = textFieldContentStyle, maxLines = 1)
                    Text(text = fileSize, style = textFieldContentStyle.copy(color = darkSilver))
                }
                when {
                    // Only the failed state offers a close icon, and its no-ripple handler comes
                    // from FailedStatusCloseAction wrapped around closeFailed. While the upload is
                    // running, no trailing mark is shown.
                    isUploadError -> Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        modifier = Modifier.size(24.dp).noRippleClickable(FailedStatusCloseAction(closeFailed))
                    )
                    isUploadSuccess -> Image(
                        painter = painterResource(R.drawable.ic_green_tick_new),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            Spacer(Modifier.padding(top = 12.dp))
            when {
                isUploadError -> Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(R.drawable.ic_failure_red), contentDescription = null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(6.dp))
                    // A null errorMessage shows no text beside the red icon.
                    Text(text = errorMessage.orEmpty(), style = errorTextStyle)
                }
                isUploadSuccess -> Text(
                    text = stringResource(R.string.eq_file_uploaded),
                    style = textFieldContentStyle.copy(color = fi_primary_button_light_color)
                )
                else -> LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = fi_primary_button_light_color
                )
            }
        }
        // This spacer sits after the column and is as tall as the bottom system bar inset, which
        // keeps the content above the navigation bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}
