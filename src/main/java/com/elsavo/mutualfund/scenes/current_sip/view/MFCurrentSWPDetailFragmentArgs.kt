/*
 * Reads the detail screen's optional current SWP scheme from a navigation Bundle. Unlike the
 * confirm arguments, a missing key produces an instance whose scheme is null instead of an
 * exception.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class MFCurrentSWPDetailFragmentArgs(
    val currentSWP: MFCurrentSWPScheme? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFCurrentSWPDetailFragmentArgs {
            // The class loader is set before reading so the stored scheme object can be
            // unmarshalled.
            bundle.setClassLoader(MFCurrentSWPDetailFragmentArgs::class.java.classLoader)
            val `currentSWP` : MFCurrentSWPScheme?
            if (bundle.containsKey("currentSWP")) {
                if (Parcelable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
                    // A stored null is accepted here, since the field is nullable and nothing
                    // checks for null.
                    `currentSWP` = bundle.get("currentSWP") as MFCurrentSWPScheme?
                } else {
                    throw UnsupportedOperationException(MFCurrentSWPScheme::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key matches the constructor default of null, so both routes give equal
                // instances.
                `currentSWP` = null
            }
            return MFCurrentSWPDetailFragmentArgs(`currentSWP`)
        }
    }
}
