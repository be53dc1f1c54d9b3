/*
 * Callable that hides the PDF preview by passing false to its setter.
 */
package com.elsavo.onboarding.equity.review

class HidePdfPreviewDialog(
    private val setPdfPreviewDialog: (Boolean) -> Unit,
) : () -> Unit{
    override fun invoke() {
        setPdfPreviewDialog(false)
    }
}
