/*
 * Rebuilds the nominee screen's navigation argument from a Bundle: fromBundle requires the
 * "nominee" key, casts its value to NomineeValidationInfo and wraps it, so a stored null stays
 * null.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.scenes.investment.viewmodel.NomineeValidationInfo
import java.io.Serializable

data class AddNomineeExistingFolioFragmentArgs(
  val nominee: NomineeValidationInfo?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddNomineeExistingFolioFragmentArgs {
      // Setting the class loader first lets the bundle unmarshal the app's own Parcelable or
      // Serializable classes when the value is read.
      bundle.classLoader = AddNomineeExistingFolioFragmentArgs::class.java.classLoader
      val __nominee : NomineeValidationInfo?
      if (bundle.containsKey("nominee")) {
        if (Parcelable::class.java.isAssignableFrom(NomineeValidationInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)) {
          __nominee = bundle.get("nominee") as NomineeValidationInfo?
        } else {
          throw UnsupportedOperationException(NomineeValidationInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error, unlike a key that is present with a null value.
        throw IllegalArgumentException("Required argument \"nominee\" is missing and does not have an android:defaultValue")
      }
      return AddNomineeExistingFolioFragmentArgs(__nominee)
    }
  }
}
