/*
 * Runs the dialog callback, then clears the PDF preview result by passing null.
 */
package com.elsavo.onboarding.mf.reviewscreen

class PdfPreviewDismissAction(
    private val previewDialog:()->Unit,
    private val setPDFPreviewResult:(String?)->Unit
):()->Unit{
    override fun invoke() {
        previewDialog()
        setPDFPreviewResult(null)
    }
}
