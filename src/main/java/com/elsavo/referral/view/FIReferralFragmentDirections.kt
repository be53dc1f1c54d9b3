/*
 * Builds the navigation actions that leave the referral screen, one to the rewards screen and one
 * to the share screen; each holds only an action id and no arguments.
 */
package com.elsavo.referral.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class FIReferralFragmentDirections {
  companion object {
    public fun actionFIReferralFragmentToFIReferralRewardsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_FIReferralFragment_to_FIReferralRewardsFragment)

    public fun actionFIReferralFragmentToFIShareReferralVPFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_FIReferralFragment_to_FIShareReferralVPFragment)
  }
}
