package com.elsavo.equity.scenes.order

/**
 * Dismisses the demat failure sheet, allowing state loss.
 */
internal class DismissDematFailureAction(private val sheet: DematFailureBottomSheet) : Function0<Unit> {
    /**
     * Unlike dismiss, this does not throw if the fragment state is already saved.
     */
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
