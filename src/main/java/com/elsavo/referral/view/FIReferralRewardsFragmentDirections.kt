/*
 * Builds the navigation actions that leave the rewards screen, one toward the share screen and one
 * toward the coupon unlock screen; each wraps only its action id and passes no arguments.
 */
package com.elsavo.referral.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class FIReferralRewardsFragmentDirections {
  companion object {
    public fun actionFIReferralRewardsFragmentToFIShareReferralVPFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_FIReferralRewardsFragment_to_FIShareReferralVPFragment)

    public fun actionFIReferralRewardsFragmentToFIReferralUnLockCouponFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_FIReferralRewardsFragment_to_FIReferralUnLockCouponFragment)
  }
}
