/*
 * Runs the dialog callback, then clears the image preview result by passing null.
 */
package com.elsavo.onboarding.mf.reviewscreen

class ImagePreviewDismissAction(
    private val previewDialog:()->Unit,
    private val setPreviewResult:(String?)->Unit
):()->Unit{
    override fun invoke() {
        previewDialog()
        setPreviewResult(null)
    }
}
