/*
 * Rebuilds DDPIWebViewFragment's navigation arguments from a Bundle and requires a non-null
 * ddpiRequest whose type is Parcelable or Serializable; every other case throws.
 */
package com.elsavo.equity.scenes.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.equity.scenes.model.DDPI
import java.io.Serializable

data class DDPIWebViewFragmentArgs(val ddpiRequest: DDPI) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DDPIWebViewFragmentArgs {
      // Lets the bundle find the app's DDPI class when it unparcels the stored value.
      bundle.setClassLoader(DDPIWebViewFragmentArgs::class.java.classLoader)
      val result: DDPIWebViewFragmentArgs
      if (bundle.containsKey("ddpiRequest")) {
        // The type check runs before the value is read, so an unsupported DDPI type fails even
        // when the key is present.
        if (Parcelable::class.java.isAssignableFrom(DDPI::class.java) || Serializable::class.java.isAssignableFrom(DDPI::class.java)) {
          val ddpiRequest = bundle.get("ddpiRequest") as DDPI?
          if (ddpiRequest == null) {
            throw IllegalArgumentException("Argument \"ddpiRequest\" is marked as non-null but was passed a null value.")
          } else {
            result = DDPIWebViewFragmentArgs(ddpiRequest)
          }
        } else {
          throw UnsupportedOperationException(DDPI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ddpiRequest\" is missing and does not have an android:defaultValue")
      }
      return result
    }
  }
}
