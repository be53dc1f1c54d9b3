/*
 * Holds the required Bundle argument named "transaction" for CancelOrderFragment. fromBundle reads
 * it from a navigation bundle and throws IllegalArgumentException when the key is missing or maps
 * to null, so every instance built there carries a non-null Bundle.
 */
package com.elsavo.equity.scenes.portfolio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CancelOrderFragmentArgs(val transaction: Bundle) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelOrderFragmentArgs {
            // Setting the class loader lets parcelable values inside the bundle be restored with
            // this module's classes.
            bundle.setClassLoader(CancelOrderFragmentArgs::class.java.classLoader)
            val __transaction: Bundle? = if (bundle.containsKey("transaction")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) || Serializable::class.java.isAssignableFrom(
                        Bundle::class.java
                    )
                ) {
                    bundle.get("transaction") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            // The key can be present with a null value, which is rejected here as well.
            if (__transaction == null) {
                throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
            }
            return CancelOrderFragmentArgs(__transaction)
        }
    }
}
