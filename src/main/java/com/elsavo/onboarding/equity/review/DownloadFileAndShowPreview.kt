/*
 * Writes a document's content to a local file and previews it in a dialog that back press and
 * outside taps cannot close. The preview is a PDF viewer or an image viewer, chosen by the file's
 * extension. Closing the preview, or a failed save, is reported through onDismiss(true).
 */
package com.elsavo.onboarding.equity.review

import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import com.elsavo.network.model.response.EquitySegmentDocumentBo
import com.elsavo.onboarding.mf.reviewscreen.ShowImagePreview
import com.elsavo.onboarding.mf.reviewscreen.ShowPdfPreview
import com.elsavo.util.ComposeFileProvider

@Composable
fun DownloadFileAndShowPreview(
    bo: EquitySegmentDocumentBo?,
    onDismiss: (Boolean) -> Unit,
    onLoader: (Boolean) -> Unit
){

    val context = LocalContext.current
    val name = bo?.name.orEmpty()
    val file = ComposeFileProvider.createFileWithGivenName(context,name)
    // Both bo and its content must be non-null here, since !! throws a NullPointerException
    // otherwise.
    val success = ComposeFileProvider.decodeAndSaveFile(context,bo?.content!!,file.absolutePath)
    if(success){
        // The match is case-sensitive and checks the saved path, so a name like report.PDF falls
        // through to the image branch.
        if (file.absolutePath.endsWith(".pdf")){
            // The loader is switched off from inside the dialog content, so it stays on until the
            // dialog first composes.
            AlertDialog(
                onDismissRequest = {onDismiss.invoke(true)},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                content = {
                    onLoader.invoke(false)
                    ShowPdfPreview(pdfUri = Uri.parse(file.absolutePath), pdfVisibility = {}) {
                        onDismiss.invoke(true)
                    }
                }
            )
        }else{
            // Any extension other than a lowercase .pdf is shown as an image.
            AlertDialog(
                onDismissRequest = {onDismiss.invoke(true)},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                content = {
                    onLoader.invoke(false)
                    ShowImagePreview(file.absolutePath, imageVisibility = {}) {
                        onDismiss.invoke(true)
                    }
                }
            )
        }
    }else onDismiss.invoke(true)

}
