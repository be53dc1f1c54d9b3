/*
 * Reads the single insight argument out of a navigation bundle and wraps it in an immutable holder
 * that the details fragment uses.
 */
package com.elsavo.mutualfund.scenes.insights.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class FIInSightDetailsFragmentArgs(
    val inSightValue: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FIInSightDetailsFragmentArgs {
            // Sets the class loader so the bundle can read back what it holds.
            bundle.setClassLoader(FIInSightDetailsFragmentArgs::class.java.classLoader)
            val __inSightValue : String?
            if (bundle.containsKey("inSightValue")) {
                __inSightValue = bundle.getString("inSightValue")
            } else {
                // A missing key gets the same default as the constructor. A key that holds no
                // string gives null.
                __inSightValue = "null"
            }
            return FIInSightDetailsFragmentArgs(__inSightValue)
        }
    }
}
