/*
 * Renders one page of a shared PdfRenderer into a new bitmap and publishes it through bitmapState.
 * The mutex serialises page rendering because a PdfRenderer allows only one open page at a time.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun renderPdfPage(
    scope:CoroutineScope,
    width:Int,
    height:Int,
    mutex:Mutex,
    rendererState: State<PdfRenderer?>,
    index:Int,
    bitmapState: MutableState<Bitmap?>
) {
    // Allocated before the lock is taken, so the critical section covers only rendering.
    val localBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    mutex.withLock {
        // Returns without publishing if the job was cancelled by the time the lock is acquired.
        if (!scope.isActive) return
        try {
            rendererState.value?.let { r ->
                r.openPage(index).use { page ->
                    page.render(
                        localBitmap,
                        null,
                        null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                }
            }
        } catch (e: Exception) {
            // A failed render leaves the shown bitmap unchanged
            return
        }
    }
    // Also reached when the renderer is null, in which case the blank bitmap is published.
    bitmapState.value = localBitmap
}
