/*
 * Returns the renderer's page count, or zero while no renderer exists.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.State

fun pdfPageCount(renderer: State<PdfRenderer?>): Int {
    return renderer.value?.pageCount ?: 0
}
