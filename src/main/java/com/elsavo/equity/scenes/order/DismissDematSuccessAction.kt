package com.elsavo.equity.scenes.order

/**
 * Dismisses the demat success sheet, allowing state loss.
 */
internal class DismissDematSuccessAction(private val sheet: DematSuccessBottomSheet) : Function0<Unit> {
    /**
     * Unlike dismiss, this does not throw once fragment state is saved.
     */
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
