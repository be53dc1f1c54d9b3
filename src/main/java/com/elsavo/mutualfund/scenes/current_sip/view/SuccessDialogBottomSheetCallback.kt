/*
 * Wraps a no-argument callback so that invoking this object simply runs it.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

internal class SuccessDialogBottomSheetCallback(
    val callBack: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        callBack()
    }
}
