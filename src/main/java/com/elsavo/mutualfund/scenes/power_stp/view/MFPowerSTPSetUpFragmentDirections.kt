/*
 * Builds the navigation requests that lead away from the Power STP setup screen. Each request
 * pairs an action id from R.id with a Bundle of arguments for that route. The companion factories
 * are the entry points: two return directions with no arguments. The fund-selection and nominee
 * routes wrap their inputs in data classes, whose arguments getter builds a fresh Bundle on every
 * read.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPEntry
import java.io.Serializable

class MFPowerSTPSetUpFragmentDirections private constructor() {
  public data class ActionMFPowerSTPSetUpToMFPowerSTPSelectFund(
    public val category: MFPowerSTPEntry
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFPowerSTPSetUp_to_MFPowerSTPSelectFund

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither makes this getter throw when the navigation
        // reads the arguments, not when the directions object is created.
        if (Parcelable::class.java.isAssignableFrom(MFPowerSTPEntry::class.java)) {
          result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFPowerSTPEntry::class.java)) {
          result.putSerializable("category", this.category as Serializable)
        } else {
          throw UnsupportedOperationException(MFPowerSTPEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionMFPowerSTPSetUpToNominee(
    public val isFrom: String,
    public val mfHoldingProfileId: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFPowerSTPSetUp_to_nominee

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("isFrom", this.isFrom)
        // A null mfHoldingProfileId is still written, so the key is always present, holding null.
        result.putString("mfHoldingProfileId", this.mfHoldingProfileId)
        return result
      }
  }

  public companion object {
    public fun actionMFPowerSTPSetUpToMFHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFPowerSTPSetUp_to_MFHomeFragment)

    public fun actionMFPowerSTPSetUpToMFPowerSTPSelectFund(category: MFPowerSTPEntry):
        NavDirections = ActionMFPowerSTPSetUpToMFPowerSTPSelectFund(category)

    public fun actionMFPowerSTPSetUpToNominee(isFrom: String, mfHoldingProfileId: String?):
        NavDirections = ActionMFPowerSTPSetUpToNominee(isFrom, mfHoldingProfileId)

    public fun actionPowerSTPToMFSebiRegulationWebViewContainerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_powerSTP_to_MFSebiRegulationWebViewContainerFragment)
  }
}
