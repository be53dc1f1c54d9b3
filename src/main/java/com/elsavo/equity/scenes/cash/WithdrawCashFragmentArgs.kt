/*
 * Rebuilds the withdraw-cash screen's navigation arguments from a Bundle. If a key is present but
 * holds a null string, fromBundle throws. A missing accountholder becomes an empty string and a
 * missing clientId becomes "0". availablecash has no default, so leaving it out throws. The
 * optional values are read first, so the object is built only after availablecash has been
 * checked.
 */
package com.elsavo.equity.scenes.cash

import android.os.Bundle

import androidx.navigation.NavArgs

data class WithdrawCashFragmentArgs(
  val availablecash: String,
  val accountholder: String,
  val clientId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WithdrawCashFragmentArgs {
      // The class loader is set before any read, so unparcelling the bundle uses this app's
      // classes.
      bundle.setClassLoader(WithdrawCashFragmentArgs::class.java.classLoader)
      val __accountholder : String?
      if (bundle.containsKey("accountholder")) {
        __accountholder = bundle.getString("accountholder")
        if (__accountholder == null) {
          throw IllegalArgumentException("Argument \"accountholder\" is marked as non-null but was passed a null value.")
        }
      } else {
        __accountholder = ""
      }
      val __clientId : String?
      if (bundle.containsKey("clientId")) {
        __clientId = bundle.getString("clientId")
        if (__clientId == null) {
          throw IllegalArgumentException("Argument \"clientId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __clientId = "0"
      }
      if (bundle.containsKey("availablecash")) {
        val availablecash : String?
        availablecash = bundle.getString("availablecash")
        if (availablecash == null) {
          throw IllegalArgumentException("Argument \"availablecash\" is marked as non-null but was passed a null value.")
        }
        return WithdrawCashFragmentArgs(availablecash, __accountholder, __clientId)
      } else {
        throw IllegalArgumentException("Required argument \"availablecash\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
