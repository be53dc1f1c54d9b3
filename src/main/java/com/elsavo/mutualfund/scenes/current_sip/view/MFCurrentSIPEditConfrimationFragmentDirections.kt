/*
 * Exposes two argument-free navigation actions from the SIP edit confirmation screen, one toward a
 * SEBI screen and one toward a terms and conditions screen.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

@StabilityInferred(parameters = 1)
class MFCurrentSIPEditConfrimationFragmentDirections private constructor() {
  public companion object {
    /**
     * Each call returns a new ActionOnlyNavDirections, whose argument Bundle is empty.
     */
    public fun MFCurrentSIPEditConfrimationFragmentToSebiFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.MFCurrentSIPEditConfrimationFragment_to_Sebi_fragment)

    public fun MFCurrentSIPEditConfrimationFragmentToTermsAndConditionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.MFCurrentSIPEditConfrimationFragment_to_TermsAndCondition_fragment)
  }
}
