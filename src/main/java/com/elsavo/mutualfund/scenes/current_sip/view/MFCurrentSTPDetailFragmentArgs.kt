/*
 * Rebuilds the single optional STP scheme argument from a Bundle: a missing key and a stored null
 * both give null, and a present value is cast to the scheme type.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import java.io.Serializable

data class MFCurrentSTPDetailFragmentArgs(
  val currentSTPScheme: MFCurrentSTPScheme? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MFCurrentSTPDetailFragmentArgs {
      // Sets the class loader so that a stored Parcelable of an app class can be unpacked when the
      // Bundle is read.
      bundle.setClassLoader(MFCurrentSTPDetailFragmentArgs::class.java.classLoader)
      val __currentSTPScheme : MFCurrentSTPScheme?
      if (bundle.containsKey("currentSTPScheme")) {
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java) ||
            Serializable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          // A value of any other type stored under this key makes the cast throw
          // ClassCastException.
          __currentSTPScheme = bundle.get("currentSTPScheme") as MFCurrentSTPScheme?
        } else {
          throw UnsupportedOperationException(MFCurrentSTPScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __currentSTPScheme = null
      }
      return MFCurrentSTPDetailFragmentArgs(__currentSTPScheme)
    }
  }
}
