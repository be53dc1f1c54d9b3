/*
 * Rebuilds the systematic plan container fragment's arguments from a navigation Bundle. The two
 * required entries must be present and non-null, or fromBundle throws IllegalArgumentException.
 * The two Boolean flags are optional and take the same defaults as the constructor when their keys
 * are absent.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class MFSystematicPlanContainerFragmentArgs(
  val category: String,
  val categoryValue: MFHomeEntry,
  val showAppBar: Boolean = true,
  val isFromCheckSIP: Boolean = false) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MFSystematicPlanContainerFragmentArgs {
      // Points the bundle's class loader at this class's loader so that a parcelled or serialized
      // MFHomeEntry can be resolved when it is read back.
      bundle.classLoader = MFSystematicPlanContainerFragmentArgs::class.java.classLoader
      val __category : String?
      if (bundle.containsKey("category")) {
        __category = bundle.getString("category")
        // A key that is present but holds null is rejected the same way as a missing key, because
        // category is non-nullable.
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      val __categoryValue : MFHomeEntry?
      if (bundle.containsKey("categoryValue")) {
        // This type check guards the cast below. The value is read with the untyped get and then
        // cast, which only works for a Parcelable or Serializable type; any other type makes
        // fromBundle throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java) ||
            Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          __categoryValue = bundle.get("categoryValue") as MFHomeEntry?
        } else {
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__categoryValue == null) {
          throw IllegalArgumentException("Argument \"categoryValue\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryValue\" is missing and does not have an android:defaultValue")
      }
      val __showAppBar : Boolean
      // A missing flag falls back to the constructor default. For example, a bundle holding only
      // category and categoryValue yields showAppBar = true and isFromCheckSIP = false.
      if (bundle.containsKey("showAppBar")) {
        __showAppBar = bundle.getBoolean("showAppBar")
      } else {
        __showAppBar = true
      }
      val __isFromCheckSIP : Boolean
      if (bundle.containsKey("isFromCheckSIP")) {
        __isFromCheckSIP = bundle.getBoolean("isFromCheckSIP")
      } else {
        __isFromCheckSIP = false
      }
      return MFSystematicPlanContainerFragmentArgs(__category, __categoryValue, __showAppBar,
          __isFromCheckSIP)
    }
  }
}
