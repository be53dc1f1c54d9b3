package com.elsavo.onboarding.equity.review

/**
 * Runs the download action of the bank card.
 */
internal class BankCardDownloadAction(
    private val downLoadAction: () -> Unit
) : () -> Unit {
    /**
     * Forwards to the supplied action with no extra checks or work.
     */
    override operator fun invoke() {
        downLoadAction.invoke()
    }
}
