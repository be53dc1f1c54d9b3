/*
 * Callable wrapper that runs the supplied download lambda on each invoke.
 */
package com.elsavo.onboarding.mf.reviewscreen

internal class DownloadBankCardAction(val downLoadAction: () -> Unit) :
    Function0<Unit> {

    override fun invoke() {
        downLoadAction()
    }
}
