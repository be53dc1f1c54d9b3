/*
 * Builds the three navigation requests offered from the STP detail screen. Each is a data class
 * that pairs a fixed action id with a Bundle of its values and is created through a companion
 * factory. The edit action passes the current scheme and a holding profile id, and the power STP
 * action passes a position, a flag and an optional detail. The third action passes a category pair
 * with two flags. Each arguments getter assembles a new Bundle on every read.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

class MFCurrentSTPDetailFragmentDirections {
  /**
   * Both fields have defaults here, but the companion factory makes callers supply them;
   * holdingProfileId falls back to an empty string, not null.
   */
  data class ActionMFCurrentSTPDetailFragmentToMFCurrentSTPEditFragment(
    val currentSTPScheme: MFCurrentSTPScheme? = null,
    val holdingProfileId: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_MFCurrentSTPDetailFragment_to_MFCurrentSTPEditFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The branch is chosen by declared class: a null scheme still gets its key with a null
        // value, and a type that fits neither interface leaves the key out.
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          result.putParcelable("currentSTPScheme", this.currentSTPScheme as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          result.putSerializable("currentSTPScheme", this.currentSTPScheme as Serializable?)
        }
        result.putString("holdingProfileId", this.holdingProfileId)
        return result
      }
  }

  data class ActionMFCurrentSTPDetailFragmentToMFPowerSTPEditFragment(
    val selectedPosition: Int,
    val fromCurrentSTP: Boolean,
    val powerSTPDetail: MFPowerSTPSchemeDetail?
  ) : NavDirections {
    override val actionId: Int = R.id.action_MFCurrentSTPDetailFragment_to_MFPowerSTPEditFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // selectedPosition is written as given, with no range check, so the receiver gets negative
        // or out-of-range values unchanged.
        result.putInt("selectedPosition", this.selectedPosition)
        result.putBoolean("fromCurrentSTP", this.fromCurrentSTP)
        if (Parcelable::class.java.isAssignableFrom(MFPowerSTPSchemeDetail::class.java)) {
          result.putParcelable("powerSTPDetail", this.powerSTPDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFPowerSTPSchemeDetail::class.java)) {
          result.putSerializable("powerSTPDetail", this.powerSTPDetail as Serializable?)
        }
        return result
      }
  }

  data class ActionMFCurrentSTPDetailFragmentToIncludeInCurrentSip(
    val category: String,
    val categoryValue: MFHomeEntry,
    val showAppBar: Boolean = true,
    val isFromCheckSIP: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_MFCurrentSTPDetailFragment_to_include_in_current_sip

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("category", this.category)
        // categoryValue is required, so unlike the nullable values elsewhere, a class that fits
        // neither interface throws instead of being skipped.
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // showAppBar defaults to true for this action, while the explore action from the create
        // screen defaults it to false.
        result.putBoolean("showAppBar", this.showAppBar)
        result.putBoolean("isFromCheckSIP", this.isFromCheckSIP)
        return result
      }
  }

  companion object {
    public fun actionMFCurrentSTPDetailFragmentToMFCurrentSTPEditFragment(
      currentSTPScheme: MFCurrentSTPScheme?,
      holdingProfileId: String,
    ): NavDirections = ActionMFCurrentSTPDetailFragmentToMFCurrentSTPEditFragment(currentSTPScheme,
        holdingProfileId)

    public fun actionMFCurrentSTPDetailFragmentToMFPowerSTPEditFragment(
      selectedPosition: Int,
      fromCurrentSTP: Boolean,
      powerSTPDetail: MFPowerSTPSchemeDetail?,
    ): NavDirections = ActionMFCurrentSTPDetailFragmentToMFPowerSTPEditFragment(selectedPosition,
        fromCurrentSTP, powerSTPDetail)

    /**
     * This is the only factory here that keeps defaults, for showAppBar and isFromCheckSIP;
     * category and categoryValue must always be passed.
     */
    public fun actionMFCurrentSTPDetailFragmentToIncludeInCurrentSip(
      category: String,
      categoryValue: MFHomeEntry,
      showAppBar: Boolean = true,
      isFromCheckSIP: Boolean = false,
    ): NavDirections = ActionMFCurrentSTPDetailFragmentToIncludeInCurrentSip(category, categoryValue,
        showAppBar, isFromCheckSIP)
  }
}
