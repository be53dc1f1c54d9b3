/*
 * Builds the navigation direction that moves from the mandate screen to the fragment container
 * screen.
 */
package com.elsavo.mutualfund.scenes.investment.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class MFCreateMandateContainerFragmentDirections {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, with no arguments.
         */
        fun actionMFComposeScreenToMFFragmentContainerComposeScreen() : NavDirections =
            ActionOnlyNavDirections(R.id.action_MFComposeScreen_to_MFFragmentContainerComposeScreen)
    }
}
