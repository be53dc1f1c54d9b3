/*
 * Callable that passes false to the PDF preview setter, closing it.
 */
package com.elsavo.onboarding.mf.reviewscreen

internal class ClosePdfPreviewAction(private val setPdfPreviewDialog: (Boolean) -> Unit) :
    Function0<Unit> {

    override fun invoke() {
        setPdfPreviewDialog(false)
    }
}
