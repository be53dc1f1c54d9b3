/*
 * Reads the history screen's single required Int argument, position, from a Bundle.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class MFPowerSTPTransactionHistoryFragmentArgs(
  public val position: Int
) : NavArgs {
  public companion object {
    @SuppressWarnings("unchecked")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MFPowerSTPTransactionHistoryFragmentArgs {
      bundle.classLoader = MFPowerSTPTransactionHistoryFragmentArgs::class.java.classLoader
      val __position : Int
      // containsKey is checked first because getInt returns 0 for a missing key, which would pass
      // as a valid first position.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      return MFPowerSTPTransactionHistoryFragmentArgs(__position)
    }
  }
}
