/*
 * Handles the rekyc banner's update button by recording the click, opening the onboarding flow and
 * then removing the compose view.
 */
package com.elsavo.mutualfund.scenes

internal class ReKycBannerUpdateAction(private val activity: MutualFundMainActivity) : () -> Unit {
    override fun invoke() {
        activity.triggerCleverTapButtonClickEvent("rekyc_banner_update", "update_now")
        activity.redirectToOnboardingFlow()
        activity.removeComposeView()
    }
}
