/*
 * Builds the two navigation actions that leave the current SWP detail screen. One opens the edit
 * screen with the selected SWP scheme, and the other opens the systematic plan screen with a
 * category, its MFHomeEntry value and two flags. Each action is a data class implementing
 * NavDirections that pairs a fixed R.id action ID with a Bundle. Callers create the actions
 * through the companion factory functions.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

/**
 * The private constructor keeps the outer class from being created, so it only groups the nested
 * actions and the companion.
 */
class MFCurrentSWPDetailFragmentDirections private constructor() {
  public data class ActionMFCurrentSWPDetailFragmentToMFCurrentSWPEditFragment(
    public val currentSWP: MFCurrentSWPScheme? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_MFCurrentSWPDetailFragment_to_MFCurrentSWPEditFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is built each time arguments is read, and each key equals the matching
        // property name.
        val result = Bundle()
        // The type check chooses the Bundle method at runtime: Parcelable wins over Serializable.
        // If MFCurrentSWPScheme is neither, the key is left out with no error. A null currentSWP
        // is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
          result.putParcelable("currentSWP", this.currentSWP as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
          result.putSerializable("currentSWP", this.currentSWP as Serializable?)
        }
        return result
      }
  }

  public data class ActionSwpToSystematicPlan(
    public val category: String,
    public val categoryValue: MFHomeEntry,
    public val showAppBar: Boolean,
    public val isFromCheckSIP: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_swp_to_systematicPlan

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("category", this.category)
        // categoryValue is non-null, so unlike currentSWP a type that is neither Parcelable nor
        // Serializable makes reading arguments throw. If MFHomeEntry is a Kotlin enum class, it is
        // Serializable and takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("showAppBar", this.showAppBar)
        result.putBoolean("isFromCheckSIP", this.isFromCheckSIP)
        return result
      }
  }

  public companion object {
    public fun actionMFCurrentSWPDetailFragmentToMFCurrentSWPEditFragment(currentSWP: MFCurrentSWPScheme?): NavDirections = ActionMFCurrentSWPDetailFragmentToMFCurrentSWPEditFragment(currentSWP)

    /**
     * showAppBar defaults to true and isFromCheckSIP to false, so callers may pass only category
     * and categoryValue.
     */
    public fun actionSwpToSystematicPlan(
      category: String,
      categoryValue: MFHomeEntry,
      showAppBar: Boolean = true,
      isFromCheckSIP: Boolean = false,
    ): NavDirections = ActionSwpToSystematicPlan(category, categoryValue, showAppBar, isFromCheckSIP)
  }
}
