/*
 * Builds navigation actions out of the SIP edit screen: an argument-free step to its confirmation
 * screen and a step into fund exploration that carries a category, optional selected SIP or STP
 * schemes and an app-bar flag. The data class packs its fields into a Bundle only when arguments
 * is read, choosing each put call by whether the field's type is Parcelable or Serializable, so a
 * type that changes which interface it implements changes how it is stored.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

@StabilityInferred(parameters = 1)
class MFCurrentSIPEditFragmentDirections private constructor() {
  public data class ActionMFCurrentSIPChangeFundFragmentToIncludeInExplore(
    public val categoryValue: MFHomeEntry,
    public val category: String,
    public val selectedCurrentSIPScheme: MFCurrentSIPScheme?,
    public val selectedCurrentSTPScheme: MFCurrentSTPScheme?,
    public val showAppBar: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_MFCurrentSIPChangeFundFragment_to_include_in_explore

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("category", this.category)
        // Parcelable is checked before Serializable, so a type implementing both is stored as
        // Parcelable; an enum, being Serializable, takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          // The required category value has no fallback, so a type with neither interface makes
          // every read of arguments throw.
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable schemes may be stored as null; if a scheme type has neither interface, its
        // key is left out of the Bundle instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSIPScheme::class.java)) {
          result.putParcelable("selectedCurrentSIPScheme",
              this.selectedCurrentSIPScheme as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSIPScheme::class.java)) {
          result.putSerializable("selectedCurrentSIPScheme",
              this.selectedCurrentSIPScheme as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          result.putParcelable("selectedCurrentSTPScheme",
              this.selectedCurrentSTPScheme as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          result.putSerializable("selectedCurrentSTPScheme",
              this.selectedCurrentSTPScheme as Serializable?)
        }
        result.putBoolean("showAppBar", this.showAppBar)
        return result
      }
  }

  public companion object {
    public fun actionMFChangeCurrentSIPFragmentToMFChangeCurrentSIPConfrimationFragment():
        NavDirections =
      ActionOnlyNavDirections(R.id.action_MFChangeCurrentSIPFragment_to_MFChangeCurrentSIPConfrimationFragment)

    /**
     * Defaults leave only categoryValue required; for example, passing just it gives category "All
     * Funds", both schemes null and showAppBar false.
     */
    public fun actionMFCurrentSIPChangeFundFragmentToIncludeInExplore(
      categoryValue: MFHomeEntry,
      category: String = "All Funds",
      selectedCurrentSIPScheme: MFCurrentSIPScheme? = null,
      selectedCurrentSTPScheme: MFCurrentSTPScheme? = null,
      showAppBar: Boolean = false,
    ): NavDirections = ActionMFCurrentSIPChangeFundFragmentToIncludeInExplore(categoryValue,
        category, selectedCurrentSIPScheme, selectedCurrentSTPScheme, showAppBar)
  }
}
