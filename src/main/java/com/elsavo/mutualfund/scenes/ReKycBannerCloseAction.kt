/*
 * Closes the rekyc banner by first recording the close click and then removing the compose view.
 */
package com.elsavo.mutualfund.scenes

internal class ReKycBannerCloseAction(private val activity: MutualFundMainActivity) : () -> Unit {
    override fun invoke() {
        activity.triggerCleverTapButtonClickEvent("rekyc_banner_close", "x")
        activity.removeComposeView()
    }
}
