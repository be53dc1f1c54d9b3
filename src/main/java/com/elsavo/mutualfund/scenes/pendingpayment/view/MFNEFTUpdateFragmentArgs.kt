/*
 * Reads the one required argument, a pending payment scheme stored under "confirmItem", out of a
 * navigation Bundle and wraps it. fromBundle throws instead of returning an instance when the key
 * is absent, holds null, or the scheme type can be neither parcelled nor serialized.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme

import java.io.Serializable

data class MFNEFTUpdateFragmentArgs(
  val confirmItem: MFPendingPaymentScheme
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MFNEFTUpdateFragmentArgs {
      // The class loader is set before reading so that a parcelled scheme can be unmarshalled with
      // this app's classes.
      bundle.classLoader = MFNEFTUpdateFragmentArgs::class.java.classLoader
      val __confirmItem : MFPendingPaymentScheme?
      if (bundle.containsKey("confirmItem")) {
        // The scheme type must be Parcelable or Serializable to be read from a Bundle; otherwise
        // reading is refused.
        if (Parcelable::class.java.isAssignableFrom(MFPendingPaymentScheme::class.java) ||
            Serializable::class.java.isAssignableFrom(MFPendingPaymentScheme::class.java)) {
          __confirmItem = bundle.get("confirmItem") as MFPendingPaymentScheme?
        } else {
          throw UnsupportedOperationException(MFPendingPaymentScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__confirmItem == null) {
          throw IllegalArgumentException("Argument \"confirmItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmItem\" is missing and does not have an android:defaultValue")
      }
      return MFNEFTUpdateFragmentArgs(__confirmItem)
    }
  }
}
