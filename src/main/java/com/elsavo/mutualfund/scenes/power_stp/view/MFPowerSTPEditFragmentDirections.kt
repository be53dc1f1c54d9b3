/*
 * Builds navigation requests for leaving the Power STP edit screen: two actions with no arguments
 * and one that carries a category string and an MFHomeEntry. The companion factories are the entry
 * points. Each returns a NavDirections whose actionId picks the destination and whose arguments
 * Bundle is built fresh on every read. The private constructor stops the outer class from being
 * instantiated.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

@StabilityInferred(parameters = 1)
public class MFPowerSTPEditFragmentDirections private constructor() {
  /**
   * Both values are private, so callers only reach them through the Bundle. Because this is a data
   * class, two instances holding equal values compare equal.
   */
  public data class ActionMFPowerSTPEditFragmentToIncludeInCurrentSip(
    private val category: String,
    private val categoryValue: MFHomeEntry,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFPowerSTPEditFragment_to_include_in_current_sip

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("category", this.category)
        // This type test runs on every read of arguments, and Parcelable is tried before
        // Serializable. A type that is neither makes the getter throw rather than return a Bundle
        // that lacks "categoryValue".
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionMFPowerSTPEditFragmentToMFPowerSTPExistingInvestment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFPowerSTPEditFragment_to_MFPowerSTPExistingInvestment)

    public fun actionMFPowerSTPEditFragmentToMFHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFPowerSTPEditFragment_to_MFHomeFragment)

    public fun actionMFPowerSTPEditFragmentToIncludeInCurrentSip(category: String,
        categoryValue: MFHomeEntry): NavDirections =
        ActionMFPowerSTPEditFragmentToIncludeInCurrentSip(category, categoryValue)
  }
}
