/*
 * Reads the navigation argument "portfolio", which must be a non-null Bundle, into
 * ExitPositonFragmentArgs. fromBundle throws IllegalArgumentException when the key is absent or
 * holds null.
 */
package com.elsavo.equity.scenes.portfolio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ExitPositonFragmentArgs(
    val portfolio: Bundle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExitPositonFragmentArgs {
            // Setting the class loader lets Parcelable values nested in the argument bundle be
            // unmarshalled.
            bundle.setClassLoader(ExitPositonFragmentArgs::class.java.classLoader)
            val portfolioArg : Bundle?
            if (bundle.containsKey("portfolio")) {
                // Bundle implements Parcelable, so this check always passes and the exception
                // branch is never taken.
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                    Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    portfolioArg = bundle.get("portfolio") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (portfolioArg == null) {
                    throw IllegalArgumentException("Argument \"portfolio\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"portfolio\" is missing and does not have an android:defaultValue")
            }
            return ExitPositonFragmentArgs(portfolioArg)
        }
    }
}
