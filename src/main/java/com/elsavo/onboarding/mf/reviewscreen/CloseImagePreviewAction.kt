/*
 * Callable that closes the image preview by passing false to its setter.
 */
package com.elsavo.onboarding.mf.reviewscreen

internal class CloseImagePreviewAction(private val setImagePreviewDialog: (Boolean) -> Unit) :
    Function0<Unit> {

    override fun invoke() {
        setImagePreviewDialog(false)
    }
}
