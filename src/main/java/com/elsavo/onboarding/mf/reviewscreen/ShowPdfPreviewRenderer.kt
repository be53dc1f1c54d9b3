/*
 * Acts as a no-argument function that closes whichever PdfRenderer the produce-state scope holds
 * when invoked, sharing its mutex with other code that uses the renderer.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ShowPdfPreviewRenderer(
    private val produceState: ProduceStateScope<PdfRenderer?>,
    private val rendererScope: CoroutineScope,
    private val mutex: Mutex
) : () -> Unit {
    override fun invoke() {
        // Read now rather than inside the coroutine, so the renderer closed is the one held at
        // invocation even if the state changes before the launch runs; null skips closing.
        val rendererToClose = produceState.value
        rendererScope.launch(Dispatchers.IO) {
            // Release the renderer off the main thread, guarded by the shared mutex
            mutex.withLock {
                rendererToClose?.close()
            }
        }
    }
}
