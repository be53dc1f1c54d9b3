/*
 * Builds navigation requests for leaving the Power STP existing-investment screen toward the
 * intro, set-up or transaction-history screens. Set-up takes one FIPowerStpInvestment, history
 * takes an Int position, and the intro action carries no arguments. Callers use the companion
 * factories, and the navigation controller then reads actionId and the arguments Bundle from the
 * returned object.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import java.io.Serializable

@StabilityInferred(parameters = 1)
public class MFPowerSTPExistingInvestmentDirections private constructor() {
  /**
   * Wraps the chosen investment so that the set-up screen receives it under the key
   * "selectedValue".
   */
  public data class ActionMFPowerSTPExistingInvestmentToMFPowerSTPSetUp(
    private val selectedValue: FIPowerStpInvestment,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFPowerSTPExistingInvestment_to_MFPowerSTPSetUp

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs in order, Parcelable then Serializable, each time arguments is read. If
        // FIPowerStpInvestment is neither, the getter throws UnsupportedOperationException, so
        // navigating with this action fails instead of silently dropping the value.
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

  public data class ActionMFPowerSTPExistingInvestmentToMFPowerSTPTransactionHistoryFragment(
    private val position: Int,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_MFPowerSTPExistingInvestment_to_MFPowerSTPTransactionHistoryFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A primitive Int needs no type check. For example, position 3 yields a Bundle holding
        // only the key "position" mapped to 3.
        result.putInt("position", this.position)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections supplies the action id together with an empty arguments Bundle.
     */
    public fun actionMFPowerSTPExistingInvestmentToMFPowerSTPIntroFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFPowerSTPExistingInvestment_to_MFPowerSTPIntroFragment)

    public fun
        actionMFPowerSTPExistingInvestmentToMFPowerSTPSetUp(selectedValue: FIPowerStpInvestment):
        NavDirections = ActionMFPowerSTPExistingInvestmentToMFPowerSTPSetUp(selectedValue)

    public fun
        actionMFPowerSTPExistingInvestmentToMFPowerSTPTransactionHistoryFragment(position: Int):
        NavDirections =
        ActionMFPowerSTPExistingInvestmentToMFPowerSTPTransactionHistoryFragment(position)
  }
}
