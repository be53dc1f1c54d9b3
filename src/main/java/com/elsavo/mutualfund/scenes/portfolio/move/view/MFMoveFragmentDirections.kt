/*
 * Provides the argument-free navigation action from the move screen to its confirmation
 * destination.
 */
package com.elsavo.mutualfund.scenes.portfolio.move.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

public class MFMoveFragmentDirections private constructor() {
  public companion object {
    public fun actionMFMoveFragmentToMFMoveConfrimationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFMoveFragment_to_MFMoveConfrimationFragment)
  }
}
