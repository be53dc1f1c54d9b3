/*
 * Unregisters a clipboard-change listener when the owning Compose effect is disposed, so the
 * listener does not outlive the composition that added it.
 */
package com.elsavo.commonComponents

import android.content.ClipboardManager
import androidx.compose.runtime.DisposableEffectResult

/** Removes clipboard listener on dispose. */
internal class OtpClipboardDisposable(
    private val clipboardManager: ClipboardManager,
    private val listener: ClipboardManager.OnPrimaryClipChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        clipboardManager.removePrimaryClipChangedListener(listener)
    }
}
