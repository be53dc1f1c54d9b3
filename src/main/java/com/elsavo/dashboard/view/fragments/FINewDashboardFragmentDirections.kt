/*
 * Navigation directions lead from the new dashboard fragment to settings, talk-to-advisor and the
 * re-KYC container. The private constructor leaves the companion functions as the way to get them.
 * Only the talk-to-advisor action carries an argument, a Boolean packed into the Bundle.
 */
package com.elsavo.dashboard.view.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class FINewDashboardFragmentDirections private constructor() {
  data class ActionFINewDashboardFragmentToTalkToAdvisorFragment(
    val showSelectOption: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_FINewDashboardFragment_to_talkToAdvisorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "showSelectOption" must match the argument name the destination reads.
        result.putBoolean("showSelectOption", this.showSelectOption)
        return result
      }
  }

  companion object {
    fun actionFINewDashboardFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_FINewDashboardFragment_to_settingsFragment)

    fun actionFINewDashboardFragmentToTalkToAdvisorFragment(showSelectOption: Boolean):
        NavDirections = ActionFINewDashboardFragmentToTalkToAdvisorFragment(showSelectOption)

    fun actionFINewDashboardFragmentToMFReKYCContainerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_FINewDashboardFragment_to_MFReKYCContainerFragment)
  }
}
