/*
 * Builds the NavDirections for the five navigation actions that leave the systematic plan
 * container fragment. Each action class pairs a fixed action id from R with an arguments getter.
 * That getter packs the class's properties into a new Bundle, using keys named after the
 * properties. The companion functions are the entry points that construct these objects. The three
 * detail actions carry an optional scheme. The explore action writes the same four key names that
 * MFSystematicPlanContainerFragmentArgs.fromBundle reads.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

@StabilityInferred(parameters = 1)
class MFSystematicPlanContainerFragmentDirections private constructor() {
  data class ActionMFSystematicPlanContainerFragmentToMFCurrentSWPDetailFragment(
    val currentSWP: MFCurrentSWPScheme? = null) : NavDirections {
    /**
     * actionId is fixed for each class, while arguments is a getter that builds a new Bundle on
     * every access.
     */
    override val actionId: Int =
        R.id.action_MFSystematicPlanContainerFragment_to_MFCurrentSWPDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored with
        // putParcelable. A null currentSWP is still written under its key as a null value. If the
        // type is neither Parcelable nor Serializable, the key is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
          result.putParcelable("currentSWP", this.currentSWP as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
          result.putSerializable("currentSWP", this.currentSWP as Serializable?)
        }
        return result
      }
  }

  data class ActionMFSystematicPlanContainerFragmentToMFCurrentSTPDetailFragment(
    val currentSTPScheme: MFCurrentSTPScheme? = null) : NavDirections {
    override val actionId: Int =
        R.id.action_MFSystematicPlanContainerFragment_to_MFCurrentSTPDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same packing rule as the SWP action: a null currentSTPScheme is written as a null value
        // rather than omitted.
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          result.putParcelable("currentSTPScheme", this.currentSTPScheme as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          result.putSerializable("currentSTPScheme", this.currentSTPScheme as Serializable?)
        }
        return result
      }
  }

  data class ActionMFSystematicPlanContainerFragmentToMFCurrentTriggerDetailFragment(
    val title: String,
    val currentTriggerScheme: MFTriggerScheme?) : NavDirections {
    override val actionId: Int =
        R.id.action_MFSystematicPlanContainerFragment_to_MFCurrentTriggerDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MFTriggerScheme::class.java)) {
          result.putParcelable("currentTriggerScheme", this.currentTriggerScheme as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFTriggerScheme::class.java)) {
          result.putSerializable("currentTriggerScheme", this.currentTriggerScheme as Serializable?)
        }
        result.putString("title", this.title)
        return result
      }
  }

  data class ActionMFSystematicPlanContainerFragmentToIncludeInExplore(
    val categoryValue: MFHomeEntry,
    val category: String = "All Funds",
    val showAppBar: Boolean = false,
    val isFromCheckSIP: Boolean = false) : NavDirections {
    override val actionId: Int =
        R.id.action_MFSystematicPlanContainerFragment_to_include_in_explore

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("category", this.category)
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          // Unlike the optional schemes, categoryValue is non-null and is cast without '?'. If the
          // type is neither Parcelable nor Serializable, the getter throws instead of silently
          // dropping the key.
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Both flags are always written. For example, calling the companion with only
        // categoryValue produces showAppBar = false and isFromCheckSIP = false in the bundle.
        result.putBoolean("showAppBar", this.showAppBar)
        result.putBoolean("isFromCheckSIP", this.isFromCheckSIP)
        return result
      }
  }

  companion object {
    /**
     * The SIP detail destination takes no arguments, so the function returns an
     * ActionOnlyNavDirections that carries only the action id.
     */
    fun actionMFSystematicPlanContainerFragmentToMFCurrentSIPDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFSystematicPlanContainerFragment_to_MFCurrentSIPDetailFragment)

    fun
        actionMFSystematicPlanContainerFragmentToMFCurrentSWPDetailFragment(currentSWP: MFCurrentSWPScheme?):
        NavDirections = ActionMFSystematicPlanContainerFragmentToMFCurrentSWPDetailFragment(currentSWP)

    fun
        actionMFSystematicPlanContainerFragmentToMFCurrentSTPDetailFragment(currentSTPScheme: MFCurrentSTPScheme?):
        NavDirections = ActionMFSystematicPlanContainerFragmentToMFCurrentSTPDetailFragment(currentSTPScheme)

    fun
        actionMFSystematicPlanContainerFragmentToMFCurrentTriggerDetailFragment(title: String,
        currentTriggerScheme: MFTriggerScheme?): NavDirections =
        ActionMFSystematicPlanContainerFragmentToMFCurrentTriggerDetailFragment(title,
        currentTriggerScheme)

    /**
     * The companion defaults match the class defaults, so leaving out parameters gives the same
     * bundle as constructing the action class directly.
     */
    fun actionMFSystematicPlanContainerFragmentToIncludeInExplore(categoryValue: MFHomeEntry,
        category: String = "All Funds", showAppBar: Boolean = false, isFromCheckSIP: Boolean =
        false): NavDirections =
        ActionMFSystematicPlanContainerFragmentToIncludeInExplore(categoryValue, category,
        showAppBar, isFromCheckSIP)
  }
}
