/*
 * Rebuilds the redeem confirmation screen's arguments from a navigation Bundle. fromBundle reads
 * each key on its own: the optional amount, value and bank strings become null when absent.
 * investScheme is required and throws if it is missing or null. holdingProfileId falls back to an
 * empty string when absent, but throws if it is present with a null value.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import java.io.Serializable

data class RedeemConfirmFragmentArgs(
  val investScheme: MFInvestedScheme,
  val redeemAmount: String?,
  val balanceAmount: String?,
  val redeemValue: String?,
  val redemptionBank: String?,
  val holdingProfileId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RedeemConfirmFragmentArgs {
      // Uses this class's loader so the bundle can rebuild the MFInvestedScheme Parcelable.
      bundle.classLoader = RedeemConfirmFragmentArgs::class.java.classLoader
      val __redeemAmount : String?
      if (bundle.containsKey("redeemAmount")) {
        __redeemAmount = bundle.getString("redeemAmount")
      } else {
        __redeemAmount = null
      }
      val __balanceAmount : String?
      if (bundle.containsKey("balanceAmount")) {
        __balanceAmount = bundle.getString("balanceAmount")
      } else {
        __balanceAmount = null
      }
      val __investScheme : MFInvestedScheme?
      if (bundle.containsKey("investScheme")) {
        // Checks the type itself, not the stored value, so an unsupported type fails even when the
        // key holds a value.
        if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java) ||
            Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
          // A value of another type makes this cast throw ClassCastException.
          __investScheme = bundle.get("investScheme") as MFInvestedScheme?
        } else {
          throw UnsupportedOperationException(MFInvestedScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__investScheme == null) {
          throw IllegalArgumentException("Argument \"investScheme\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"investScheme\" is missing and does not have an android:defaultValue")
      }
      val __redeemValue : String?
      if (bundle.containsKey("redeemValue")) {
        __redeemValue = bundle.getString("redeemValue")
      } else {
        __redeemValue = null
      }
      val __redemptionBank : String?
      if (bundle.containsKey("redemptionBank")) {
        __redemptionBank = bundle.getString("redemptionBank")
      } else {
        __redemptionBank = null
      }
      val __holdingProfileId : String?
      if (bundle.containsKey("holdingProfileId")) {
        __holdingProfileId = bundle.getString("holdingProfileId")
        if (__holdingProfileId == null) {
          throw IllegalArgumentException("Argument \"holdingProfileId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key gives "", so a blank holding profile id cannot be told apart from one that
        // was never passed.
        __holdingProfileId = ""
      }
      return RedeemConfirmFragmentArgs(__investScheme, __redeemAmount, __balanceAmount, __redeemValue,
          __redemptionBank, __holdingProfileId)
    }
  }
}
