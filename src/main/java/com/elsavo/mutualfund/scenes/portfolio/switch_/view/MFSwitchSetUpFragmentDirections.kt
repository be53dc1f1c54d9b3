/*
 * Builds the navigation directions that leave the switch setup screen. One action goes to the
 * explore destination and carries arguments. The other goes to the confirmation screen and carries
 * none. Callers use the companion factories, which fill in defaults and return a NavDirections
 * whose bundle is rebuilt each time arguments is read.
 */
package com.elsavo.mutualfund.scenes.portfolio.switch_.view

import android.os.Bundle
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry

import java.io.Serializable

@StabilityInferred(parameters = 1)
class MFSwitchSetUpFragmentDirections private constructor() {
  public data class ActionMFSwitchFragmentToIncludeInExplore(
    public val categoryValue: MFHomeEntry,
    public val category: String,
    public val selectedFromSwitchSchemeObject: MFFromSwitchScheme?,
    public val showAppBar: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFSwitchFragment_to_include_in_explore

    /**
     * A new Bundle is built on every read, with each value stored under a key that matches its
     * property name.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("category", this.category)
        // The bundle method is chosen by the declared class, not the runtime value. If MFHomeEntry
        // is neither Parcelable nor Serializable, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike categoryValue, there is no throwing fallback here, so a type that is neither kind
        // is left out of the bundle. A null scheme is stored under its key as null.
        if (Parcelable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java)) {
          result.putParcelable("selectedFromSwitchSchemeObject",
              this.selectedFromSwitchSchemeObject as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java)) {
          result.putSerializable("selectedFromSwitchSchemeObject",
              this.selectedFromSwitchSchemeObject as Serializable?)
        }
        result.putBoolean("showAppBar", this.showAppBar)
        return result
      }
  }

  public companion object {
    /**
     * Only categoryValue is required. Passing just that value gives category "All Funds", no
     * selected scheme and showAppBar false.
     */
    public fun actionMFSwitchFragmentToIncludeInExplore(
      categoryValue: MFHomeEntry,
      category: String = "All Funds",
      selectedFromSwitchSchemeObject: MFFromSwitchScheme? = null,
      showAppBar: Boolean = false
    ): NavDirections = ActionMFSwitchFragmentToIncludeInExplore(categoryValue, category,
        selectedFromSwitchSchemeObject, showAppBar)

    public fun actionMFSwitchFragmentToMFSwitchConfrimationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFSwitchFragment_to_MFSwitchConfrimationFragment)
  }
}
