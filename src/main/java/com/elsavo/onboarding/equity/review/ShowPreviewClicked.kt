/*
 * Callable that sets the shared previewClicked state to true when invoked.
 */
package com.elsavo.onboarding.equity.review

import androidx.compose.runtime.MutableState

class ShowPreviewClicked(
    private val previewClicked: MutableState<Boolean>
): () -> Unit{
    override fun invoke() {
        previewClicked.value = true
    }
}
