/*
 * Closes the renderer under the shared mutex, waiting for current lock holders; null is skipped.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun PdfRendererCloser(mutex: Mutex, currentRenderer: PdfRenderer?) {
    mutex.withLock {
        currentRenderer?.close()
    }
}
