/*
 * Shows a bank QR code in a full-height sheet with a share button. The QR string is decoded into a
 * bitmap once per distinct value and kept across recompositions, and the image replaces the
 * spinner once a bitmap exists. The share action is built from the same raw string, the share
 * callback and the current Context, so it never uses the displayed bitmap.
 */
package com.elsavo.bankdetails.utils

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.bottomSheetHeader
import com.elsavo.theme.fi_milk_white_color

/**
 * The bank QR sheet: the QR image decoded from the data URL in qrCodeData (a spinner until it
 * arrives) and a share button that hands the cached image to onShare. Closing the sheet calls
 * onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowQRCodeView(
    qrCodeData: String?,
    onDismiss: () -> Unit,
    onShare: (Uri?) -> Unit
) {
    // The Context is read during composition and handed to ShowQRCodeViewShare, because a click
    // lambda cannot read a composition local.
    val context = LocalContext.current
    val qrData = qrCodeData
    // remember keyed on qrData reruns the decode only when the string changes. A null string skips
    // the decode and leaves bitmap null.
    val bitmap = remember(qrData) { qrData?.let { decodeDataUrlToBitmap(it) } }
    // Every requested change of sheet state must be confirmed by ShowQRCodeViewState.
    // skipPartiallyExpanded opens the sheet straight at full height.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = ShowQRCodeViewState
        ),
        containerColor = fi_milk_white_color
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.qr_title),
                style = bottomSheetHeader,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(20.dp))
            // While bitmap is null, the same 20 dp gaps surround a 40 dp spinner instead of the
            // 220 dp image, so the sheet grows when the code appears.
            if (bitmap != null) {
                // With a null contentDescription, accessibility services skip the image.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(220.dp)
                )
            } else {
                CircularProgressIndicator(modifier = Modifier.size(40.dp))
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The share button shows in both states and is given qrData, not the decoded bitmap.
            PrimaryBankButton(
                text = stringResource(R.string.share),
                onClick = ShowQRCodeViewShare(qrData, onShare, context)
            )
        }
    }
}
