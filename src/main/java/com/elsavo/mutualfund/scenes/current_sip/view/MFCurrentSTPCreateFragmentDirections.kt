/*
 * Builds the navigation requests that can leave this screen: one action carries seven values that
 * the destination reads back from a Bundle by key, and two actions carry only an action id.
 * Callers go through the companion factories, which use the same defaults as the data class
 * constructor. The resulting NavDirections exposes its action id plus a Bundle that is built anew
 * each time arguments is read.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

class MFCurrentSTPCreateFragmentDirections {
  /**
   * Holds the values for the explore action; categoryValue is the only one without a default.
   */
  data class ActionMFCurrentSTPEditFragmentToIncludeInExplore(
    val categoryValue: MFHomeEntry,
    val createSTP: Boolean = false,
    val category: String = "All Funds",
    val selectedCurrentSIPScheme: MFCurrentSIPScheme? = null,
    val selectedCurrentSTPScheme: MFCurrentSTPScheme? = null,
    val showAppBar: Boolean = false,
    val clearState: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_MFCurrentSTPEditFragment_to_include_in_explore

    /**
     * The keys are string literals written separately from the property names, so changing a key
     * changes what the destination can find even when the property keeps its name.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("createSTP", this.createSTP)
        result.putString("category", this.category)
        // These checks test the declared class, not the value, so every call takes the same
        // branch; a categoryValue type that is neither Parcelable nor Serializable makes every
        // read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike categoryValue, a nullable scheme whose class fits neither interface is left out
        // of the Bundle, while a null scheme is still stored under its key with a null value.
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSIPScheme::class.java)) {
          result.putParcelable("selectedCurrentSIPScheme", this.selectedCurrentSIPScheme as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSIPScheme::class.java)) {
          result.putSerializable("selectedCurrentSIPScheme", this.selectedCurrentSIPScheme as
              Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          result.putParcelable("selectedCurrentSTPScheme", this.selectedCurrentSTPScheme as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          result.putSerializable("selectedCurrentSTPScheme", this.selectedCurrentSTPScheme as
              Serializable?)
        }
        result.putBoolean("showAppBar", this.showAppBar)
        result.putBoolean("clearState", this.clearState)
        return result
      }
  }

  companion object {
    public fun actionMFCurrentSTPEditFragmentToIncludeInExplore(
      categoryValue: MFHomeEntry,
      createSTP: Boolean = false,
      category: String = "All Funds",
      selectedCurrentSIPScheme: MFCurrentSIPScheme? = null,
      selectedCurrentSTPScheme: MFCurrentSTPScheme? = null,
      showAppBar: Boolean = false,
      clearState: Boolean = false,
    ): NavDirections = ActionMFCurrentSTPEditFragmentToIncludeInExplore(categoryValue, createSTP,
        category, selectedCurrentSIPScheme, selectedCurrentSTPScheme, showAppBar, clearState)

    /**
     * Both parameterless actions carry only an action id and pass no arguments to the destination.
     */
    public fun actionStpEditToConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stp_edit_to_confirm)

    public fun actionStpToConfirm(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stp_to_confirm)
  }
}
