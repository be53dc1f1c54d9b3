/*
 * Acts as a disposable-effect body that renders one PDF page away from the main thread. Each
 * invocation launches a coroutine on the IO dispatcher in the given scope, and that coroutine
 * calls renderPdfPage with this page's size, index and shared state. It returns a disposable that
 * cancels the job when the effect is disposed.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class PdfPageEffect(
    private val imageLoadingScope:CoroutineScope,
    private val width:Int,
    private val height:Int,
    private val mutex:Mutex,
    private val rendererState: State<PdfRenderer?>,
    private val index:Int,
    private val bitmapState: MutableState<Bitmap?>
):(DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p: DisposableEffectScope): DisposableEffectResult {
        val job:Job = imageLoadingScope.launch(Dispatchers.IO) {
            renderPdfPage(
                scope = this,
                width = width,
                height = height,
                mutex = mutex,
                rendererState = rendererState,
                index = index,
                bitmapState = bitmapState
            )
        }
        // Cancelling this job stops the page before rendering if it is still waiting for the mutex
        // or has not yet passed the isActive check.
        return PdfPageJobDisposable(job = job)
    }
}
