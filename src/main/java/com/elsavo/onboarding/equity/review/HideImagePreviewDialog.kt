/*
 * Callable that hides the image preview by passing false to its setter.
 */
package com.elsavo.onboarding.equity.review

class HideImagePreviewDialog(
    private val setImagePreviewDialog: (Boolean) -> Unit
): () -> Unit{
    override fun invoke() {
        setImagePreviewDialog(false)
    }
}
