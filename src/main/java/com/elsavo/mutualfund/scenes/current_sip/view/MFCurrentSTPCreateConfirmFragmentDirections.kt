/*
 * Builds the navigation actions for the STP create confirm screen. One action carries a category
 * name and an `MFHomeEntry` in a `Bundle`; the other goes to terms with no arguments. The
 * companion functions only build these objects; a `NavController` uses the `actionId` and
 * `arguments` when it navigates.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

class MFCurrentSTPCreateConfirmFragmentDirections private constructor() {
  data class ActionMFCurrentSTPEditFragmentToIncludeInCurrentSip(
    public val category: String,
    public val categoryValue: MFHomeEntry,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFCurrentSTPEditFragment_to_include_in_current_sip

    /**
     * A new `Bundle` is built each time this is read.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("category", this.category)
        // `MFHomeEntry` is checked for `Parcelable` first, then for `Serializable`. The value is
        // stored under the key "categoryValue" in the first form it supports.
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          // Reading `arguments` throws here when `MFHomeEntry` supports neither form, not when the
          // action is created.
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Only wraps the two values. Nothing is checked until `arguments` is read.
     */
    public fun actionMFCurrentSTPEditFragmentToIncludeInCurrentSip(category: String,
        categoryValue: MFHomeEntry): NavDirections =
        ActionMFCurrentSTPEditFragmentToIncludeInCurrentSip(category, categoryValue)

    public fun stpToTerms(): NavDirections = ActionOnlyNavDirections(R.id.stp_to_terms)
  }
}
