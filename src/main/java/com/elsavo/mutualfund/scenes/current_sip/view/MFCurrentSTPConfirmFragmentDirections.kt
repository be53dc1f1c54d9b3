/*
 * Gives the confirm screen one navigation action, with no arguments, that leads to the terms
 * destination.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class MFCurrentSTPConfirmFragmentDirections private constructor() {
  companion object {
    fun stpToTerms(): NavDirections = ActionOnlyNavDirections(R.id.stp_to_terms)
  }
}
