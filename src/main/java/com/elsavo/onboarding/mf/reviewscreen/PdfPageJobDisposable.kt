/*
 * Ties a launched coroutine to effect disposal by cancelling the job in dispose.
 */
package com.elsavo.onboarding.mf.reviewscreen

import androidx.compose.runtime.DisposableEffectResult

import kotlinx.coroutines.Job

class PdfPageJobDisposable(
    private val job:Job
):DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
