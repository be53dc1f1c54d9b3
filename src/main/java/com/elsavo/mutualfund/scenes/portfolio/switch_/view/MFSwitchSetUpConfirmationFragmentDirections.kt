/*
 * Supplies the one navigation action from the switch confirmation screen to the terms and
 * conditions screen.
 */
package com.elsavo.mutualfund.scenes.portfolio.switch_.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fiadvisor.R

@StabilityInferred(parameters = 1)
class MFSwitchSetUpConfirmationFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, so the terms and conditions destination gets no arguments from
     * this action.
     */
    public fun actionMFSwitchConfrimationFragmentToMFTermsAndConditionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFSwitchConfrimationFragment_to_MFTermsAndConditionsFragment)
  }
}
