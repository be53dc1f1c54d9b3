/*
 * Opens the file at the Uri's path read-only and publishes a PdfRenderer over it as the produced
 * state value. Only the path is used, so the Uri must name a local file.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.ProduceStateScope
import androidx.core.net.toFile
import java.io.File

suspend fun ProduceStateScope<PdfRenderer?>.PdfRendererLoader(pdfUri: Uri) {
    value = PdfRenderer(
        ParcelFileDescriptor.open(
            Uri.fromFile(pdfUri.path?.let { File(it) })?.toFile(),
            ParcelFileDescriptor.MODE_READ_ONLY
        )
    )
}
