/*
 * Reads the optional checkIsLast flag from a navigation Bundle into a data class.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle

import androidx.navigation.NavArgs

data class MFPendingPaymentAuthConfirmationFragmentArgs(
  val checkIsLast: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MFPendingPaymentAuthConfirmationFragmentArgs {
      bundle.classLoader = MFPendingPaymentAuthConfirmationFragmentArgs::class.java.classLoader
      val __checkIsLast : Boolean
      // A missing key yields false, matching the constructor default, so the argument may be
      // omitted.
      if (bundle.containsKey("checkIsLast")) {
        __checkIsLast = bundle.getBoolean("checkIsLast")
      } else {
        __checkIsLast = false
      }
      return MFPendingPaymentAuthConfirmationFragmentArgs(__checkIsLast)
    }
  }
}
