/*
 * Holds the source scheme for a switch and a holding profile id for a destination, both rebuilt
 * from a Bundle by fromBundle. The scheme is required and must be non-null. holdingProfileId falls
 * back to an empty string when its key is absent.
 */
package com.elsavo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import java.io.Serializable

data class IncludeInSwitchArgs(
    val mfFromSwitchSchemeObject: MFFromSwitchScheme,
    val holdingProfileId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncludeInSwitchArgs {
            // Ensures the scheme object deserializes with this app's classes.
            bundle.classLoader = IncludeInSwitchArgs::class.java.classLoader
            if (bundle.containsKey("mfFromSwitchSchemeObject")) {
                // Evaluated only after the key check, so a missing key reports the argument error
                // first.
                if (Parcelable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java) || Serializable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java)) {
                    // The nullable cast routes a stored null to the elvis instead of a cast
                    // failure.
                    val mfFromSwitchSchemeObject = bundle.get("mfFromSwitchSchemeObject") as MFFromSwitchScheme?
                        ?: throw IllegalArgumentException("Argument \"mfFromSwitchSchemeObject\" is marked as non-null but was passed a null value.")
                    // {} gives holdingProfileId "", but a key that explicitly holds null throws,
                    // so callers cannot pass null to mean absent.
                    val holdingProfileId = if (bundle.containsKey("holdingProfileId")){
                        bundle.getString("holdingProfileId") ?: throw IllegalArgumentException("Argument \"holdingProfileId\" is marked as non-null but was passed a null value.")
                    } else {
                        ""
                    }

                    return IncludeInSwitchArgs(mfFromSwitchSchemeObject, holdingProfileId)
                } else {
                    throw UnsupportedOperationException(MFFromSwitchScheme::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mfFromSwitchSchemeObject\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
