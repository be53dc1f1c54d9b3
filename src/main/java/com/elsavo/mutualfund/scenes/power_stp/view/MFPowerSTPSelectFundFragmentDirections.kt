/*
 * Builds navigation requests from the Power STP fund selection screen: one action with no
 * arguments to the regulation web view, and one action to the nominee screen that passes two
 * strings.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

@StabilityInferred(parameters = 1)
public class MFPowerSTPSelectFundFragmentDirections private constructor() {
  public data class ActionPowerstpSchemeToNominee(
    private val isFrom: String,
    private val mfHoldingProfileId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_powerstp_scheme_to_nominee

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // Both values are stored as plain strings under "isFrom" and "mfHoldingProfileId", so the
        // nominee screen has to read those exact keys. An empty string is stored unchanged.
        val result = Bundle()
        result.putString("isFrom", this.isFrom)
        result.putString("mfHoldingProfileId", this.mfHoldingProfileId)
        return result
      }
  }

  public companion object {
    public fun actionPowerSTPToMFSebiRegulationWebViewContainerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_powerSTP_to_MFSebiRegulationWebViewContainerFragment)

    public fun actionPowerstpSchemeToNominee(isFrom: String, mfHoldingProfileId: String):
        NavDirections = ActionPowerstpSchemeToNominee(isFrom, mfHoldingProfileId)
  }
}
