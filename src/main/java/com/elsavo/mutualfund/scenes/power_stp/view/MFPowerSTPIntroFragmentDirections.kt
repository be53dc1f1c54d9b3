/*
 * Builds the single navigation request from the Power STP intro screen to the set-up screen,
 * carrying one FIPowerStpInvestment under the key "selectedValue". The companion factory creates
 * the action object, and its arguments getter decides how the value is stored in the Bundle.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import java.io.Serializable

@StabilityInferred(parameters = 1)
public class MFPowerSTPIntroFragmentDirections private constructor() {
  public data class ActionMFPowerSTPIntroFragmentToMFPowerSTPSetUp(
    private val selectedValue: FIPowerStpInvestment,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFPowerSTPIntroFragment_to_MFPowerSTPSetUp

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable on every read. A type that implements neither
        // makes the getter throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FIPowerStpInvestment::class.java)) {
          result.putParcelable("selectedValue", this.selectedValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FIPowerStpInvestment::class.java)) {
          result.putSerializable("selectedValue", this.selectedValue as Serializable)
        } else {
          throw UnsupportedOperationException(FIPowerStpInvestment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The result is typed as NavDirections, so callers depend only on actionId and arguments.
     */
    public fun
        actionMFPowerSTPIntroFragmentToMFPowerSTPSetUp(selectedValue: FIPowerStpInvestment):
        NavDirections = ActionMFPowerSTPIntroFragmentToMFPowerSTPSetUp(selectedValue)
  }
}
