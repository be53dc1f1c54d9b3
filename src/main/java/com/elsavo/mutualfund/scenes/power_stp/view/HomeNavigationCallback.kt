/*
 * Wraps navigation from the setup fragment to the home fragment as a no-argument function that can
 * be passed as a callback.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import androidx.navigation.fragment.findNavController
import com.elsavo.equity.scenes.common.safeNavigate

internal class HomeNavigationCallback(
    private val fragment: MFPowerSTPSetUpFragment
) : () -> Unit {
    override fun invoke() = navigate()

    fun navigate() {
        // Does nothing when the fragment is detached or hidden, so a callback that fires late does
        // not navigate from a screen no longer shown.
        if (fragment.isAdded && fragment.isVisible) {
            fragment.findNavController().safeNavigate(
                MFPowerSTPSetUpFragmentDirections.actionMFPowerSTPSetUpToMFHomeFragment()
            )
        }
    }
}
